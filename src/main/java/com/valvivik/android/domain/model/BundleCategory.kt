package com.valvivik.android.domain.model

import androidx.annotation.Keep

/**
 * A category that bundle content belongs to.
 */
@Keep
class BundleCategory(val id: Int? = null, val name: String? = null){

    /** A category is empty when either its id or its name is missing. */
    fun isEmpty(): Boolean = id == null || name == null
}

/*
 * Holds a content bucket whose id and name may be missing.
 */
package com.valvivik.android.data

data class ContentBucket (
    val id: Int? = null,
    val name: String? = null
) {
    /**
     * True if either the id or the name is null.
     */
    fun isEmpty() = (id == null || name == null)
}

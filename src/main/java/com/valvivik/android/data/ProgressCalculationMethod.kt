package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

/**
 * Renaming a property does not change its SerializedName key.
 */
data class ProgressCalculationMethod(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
)

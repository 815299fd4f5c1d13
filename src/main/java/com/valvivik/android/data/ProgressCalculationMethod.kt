package com.valvivik.android.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * Renaming a property does not change its b_2 key.
 */
data class ProgressCalculationMethod(
    @b_2("id")
    val id: Int,
    @b_2("name")
    val name: String,
)

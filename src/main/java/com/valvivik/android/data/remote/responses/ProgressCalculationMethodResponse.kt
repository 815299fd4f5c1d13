package com.valvivik.android.data.remote.responses

import com.google.gson.annotations.SerializedName as b_2

/**
 * An id and name pair; both are non-null with no defaults.
 */
data class ProgressCalculationMethodResponse(
    @b_2("id")
    val id: Int,
    @b_2("name")
    val name: String
)

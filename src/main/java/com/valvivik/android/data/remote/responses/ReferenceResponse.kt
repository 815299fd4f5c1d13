package com.valvivik.android.data.remote.responses

import com.google.gson.annotations.SerializedName as b_2

/**
 * Same id and name shape as ProgressCalculationMethodResponse, kept as its own type.
 */
data class ReferenceResponse(
    @b_2("id")
    val id: Int,
    @b_2("name")
    val name: String
)

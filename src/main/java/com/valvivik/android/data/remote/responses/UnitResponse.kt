package com.valvivik.android.data.remote.responses

import com.google.gson.annotations.SerializedName as b_2

/**
 * Unlike the sibling id and name responses, this id is a Long rather than Int.
 */
data class UnitResponse(
    @b_2("id")
    val id: Long,
    @b_2("name")
    val name: String
)

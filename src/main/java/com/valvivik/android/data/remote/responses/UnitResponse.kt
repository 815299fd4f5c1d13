/*
 * Gson fills this id and name pair; the id here is a Long, unlike the Int ids beside it.
 */
package com.valvivik.android.data.remote.responses

import com.google.gson.annotations.SerializedName

data class UnitResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String
)

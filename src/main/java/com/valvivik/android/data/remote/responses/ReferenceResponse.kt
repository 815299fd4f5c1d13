/*
 * Holds an id and a name that Gson reads from a JSON object.
 */
package com.valvivik.android.data.remote.responses

import com.google.gson.annotations.SerializedName

data class ReferenceResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String
)

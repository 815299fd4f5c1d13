/*
 * Gson maps a JSON object's "id" and "name" keys onto this pair of fields.
 */
package com.valvivik.android.data.remote.responses

import com.google.gson.annotations.SerializedName

data class ProgressCalculationMethodResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String
)

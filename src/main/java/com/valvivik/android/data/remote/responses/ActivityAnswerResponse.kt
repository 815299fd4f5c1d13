/*
 * Holds one activity answer option, an id and a name, which Gson fills from JSON.
 */
package com.valvivik.android.data.remote.responses

import com.google.gson.annotations.SerializedName

data class ActivityAnswerResponse(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("name") val name: String
)

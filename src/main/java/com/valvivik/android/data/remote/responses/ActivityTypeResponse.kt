/*
 * Activity type as an id and name pair, which Gson fills from JSON.
 */
package com.valvivik.android.data.remote.responses

import com.google.gson.annotations.SerializedName

data class ActivityTypeResponse(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("name") val name: String
)

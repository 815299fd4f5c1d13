package com.valvivik.android.data.remote.responses

import com.google.gson.annotations.SerializedName as Json

/**
 * Activity type, held in ActivityResponse.activityType. Both id and name are non-nullable.
 */
data class ActivityTypeResponse(
    @field:Json("id") val id: Int,
    @field:Json("name") val name: String
)

package com.valvivik.android.data.remote.responses

import com.google.gson.annotations.SerializedName as Json

/**
 * One answer option of an activity, listed in ActivityResponse.activityAnswer.
 */
data class ActivityAnswerResponse(
    @field:Json("id") val id: Int,
    @field:Json("name") val name: String
)

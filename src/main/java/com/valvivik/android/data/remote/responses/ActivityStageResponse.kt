/*
 * One stage of an activity, read by Gson from the stage_name key.
 */
package com.valvivik.android.data.remote.responses

import com.google.gson.annotations.SerializedName

data class ActivityStageResponse(
    @field:SerializedName("stage_name") val stageName: String
)

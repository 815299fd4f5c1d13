package com.valvivik.android.data.remote.responses

import serialization.Json

/**
 * Stage entry in ActivityResponse.stage. The JSON key is stage_name, not name.
 */
data class ActivityStageResponse(
    @field:Json("stage_name") val stageName: String
)

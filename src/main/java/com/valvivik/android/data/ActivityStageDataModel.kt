package com.valvivik.android.data

import sd.b_2

/**
 * Unlike the parent model, stageName is non-null, so every stage carries a name.
 */
data class ActivityStageDataModel(
    @b_2("stage_name") val stageName: String
)

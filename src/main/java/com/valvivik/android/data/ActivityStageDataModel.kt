/*
 * Holds one stage name, which Gson reads from the stage_name key.
 */
package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

data class ActivityStageDataModel(
    @SerializedName("stage_name") val stageName: String
)

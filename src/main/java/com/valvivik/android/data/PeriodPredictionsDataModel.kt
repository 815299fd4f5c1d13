/*
 * Holds one predicted period's start and end strings, parsed from JSON by Gson.
 */
package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

data class PeriodPredictionsDataModel(
    @SerializedName("period_start")
    val periodStart: String,
    @SerializedName("period_end")
    val periodEnd: String
)

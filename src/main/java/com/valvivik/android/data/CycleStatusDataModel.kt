/*
 * Gson model of a cycle status: fertile windows, period predictions, a hint message, and periods
 * given as lists of strings. Every field is nullable, so any key that is absent stays null.
 */
package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

data class CycleStatusDataModel(
    @SerializedName("fertile_windows")
    val fertileWindows: List<FertileWindowDataModel>?,
    @SerializedName("period_predictions")
    val periodPredictions: List<PeriodPredictionsDataModel>?,
    @SerializedName("hint_message")
    val hintMessage: String?,
    @SerializedName("periods")
    val periods: List<List<String>>?

    )

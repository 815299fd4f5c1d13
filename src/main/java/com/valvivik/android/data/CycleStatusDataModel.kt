package com.valvivik.android.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so callers must handle each being absent.
 */
data class CycleStatusDataModel(
    @b_2("fertile_windows")
    val fertileWindows: List<FertileWindowDataModel>?,
    @b_2("period_predictions")
    val periodPredictions: List<PeriodPredictionsDataModel>?,
    @b_2("hint_message")
    val hintMessage: String?,
    @b_2("periods")
    val periods: List<List<String>>?

    )

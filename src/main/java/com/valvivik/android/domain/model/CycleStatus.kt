/*
 * Groups fertile windows, period predictions, periods and a hint message into one value.
 */
package com.valvivik.android.domain.model


data class CycleStatus(
    val fertileWindows: List<FertileWindow>,
    val periodPredictions: List<PeriodPrediction>,
    val hintMessage: String,
    val periods: List<Period>
)

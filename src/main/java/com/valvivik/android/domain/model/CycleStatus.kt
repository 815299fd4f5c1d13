package com.valvivik.android.domain.model

import androidx.compose.runtime.Stable

@Stable
data class CycleStatus(
    val fertileWindows: List<FertileWindow>,
    val periodPredictions: List<PeriodPrediction>,
    val hintMessage: String,
    val periods: List<Period>
)

package com.valvivik.android.persistence.db.entity

//predictions
data class PeriodPrediction(
    val periodStart: String?,
    val periodEnd: String?
)

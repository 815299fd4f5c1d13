package com.valvivik.android.persistence.db.entity

// Entities ------------------------------------------------------------------
data class PeriodEntity(
    val id: Int = 0,

    val periodStart: String?,

    val periodEnd: String?
)

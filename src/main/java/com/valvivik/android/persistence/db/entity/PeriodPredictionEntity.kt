/*
 * Stored predicted period: an id defaulting to 0 and nullable start and end date strings.
 */
package com.valvivik.android.persistence.db.entity

data class PeriodPredictionEntity(
    val id: Int = 0,

    val periodStart: String?,

    val periodEnd: String?
)

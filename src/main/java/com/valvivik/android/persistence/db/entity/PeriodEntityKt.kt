/*
 * Converts a stored PeriodEntity into the domain Period by running each date string through
 * parseDate.
 */
@file:JvmName("PeriodEntityKt")

package com.valvivik.android.persistence.db.entity

import app.util.parseDate

/**
 * The id is not carried over; both fields are passed to parseDate even when null.
 */
fun PeriodEntity.toDomain(): com.valvivik.android.domain.model.Period =
    com.valvivik.android.domain.model.Period(
        periodStart = periodStart.parseDate(),
        periodEnd   = periodEnd.parseDate()
    )

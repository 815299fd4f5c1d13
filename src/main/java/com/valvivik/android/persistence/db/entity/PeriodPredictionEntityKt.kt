/*
 * Maps a stored period prediction to the domain PeriodPrediction by passing both nullable date
 * strings through parseDate.
 */
@file:JvmName("PeriodPredictionEntityKt")

package com.valvivik.android.persistence.db.entity

import app.util.parseDate

/**
 * The entity id is not carried into the domain object.
 */
fun PeriodPredictionEntity.toDomain(): com.valvivik.android.domain.model.PeriodPrediction =
    com.valvivik.android.domain.model.PeriodPrediction(
        periodStart = periodStart.parseDate(),
        periodEnd   = periodEnd.parseDate()
    )

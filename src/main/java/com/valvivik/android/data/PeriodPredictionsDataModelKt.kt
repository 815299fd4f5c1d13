/*
 * Maps a prediction to a PeriodPredictionEntity with id 0, cutting each timestamp at its first
 * "T".
 */
@file:JvmName("PeriodPredictionsDataModelKt")

package com.valvivik.android.data

import com.valvivik.android.persistence.db.entity.PeriodPredictionEntity

fun PeriodPredictionsDataModel.toEntity(): PeriodPredictionEntity {
    return PeriodPredictionEntity(
        0,
        this.periodStart.split("T").first(),
        this.periodEnd.split("T").first()
    )
}

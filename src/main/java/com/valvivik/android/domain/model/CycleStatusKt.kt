/*
 * Converts a stored CycleStatusEntity into the CycleStatus domain model. Date strings become
 * LocalDate values through parseDate. A null list in the entity becomes an empty list, and a null
 * hint becomes an empty string, so callers of CycleStatus never see null collections.
 */
@file:JvmName("CycleStatusKt")

package com.valvivik.android.domain.model

import app.util.parseDate
import com.valvivik.android.persistence.db.entity.CycleStatusEntity

internal fun CycleStatusEntity.toCycleStatusDomain() = CycleStatus(

    fertileWindows = fertileWindows?.map {
        // Only the end date is parsed without a null check; the peak and start dates stay null
        // when the stored string is null.
        FertileWindow(
            fertileWindowEnds = it.fertileWindowEnds.parseDate(),
            peakDate = it.peakDate?.parseDate(),
            fertileWindowStarts = it.fertileWindowStarts?.parseDate()
        )
    } ?: emptyList(),

    periodPredictions = periodPredictions?.map {
        PeriodPrediction(
            periodStart = it.periodStart?.parseDate(),
            periodEnd = it.periodEnd?.parseDate()
        )
    } ?: emptyList(),

    hintMessage = hintMessage ?: "",

    periods = periods?.map {
        Period(
            periodStart = it.periodStart?.parseDate(),
            periodEnd = it.periodEnd?.parseDate()
        )
    } ?: emptyList()
)

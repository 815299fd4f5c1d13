@file:JvmName("FertileWindowEntityKt")

package com.valvivik.android.persistence.db.entity

import com.valvivik.android.domain.model.FertileWindow
import util.parseDate

/**
 * Field names differ: fertileWindowStarts maps to start and fertileWindowEnds to end, so keep them
 * paired.
 */
fun FertileWindowEntity.toDomain(): FertileWindow = FertileWindow(
    start      = fertileWindowStarts.parseDate(),
    end        = fertileWindowEnds.parseDate(),
    peakDate   = peakDate.parseDate()
)

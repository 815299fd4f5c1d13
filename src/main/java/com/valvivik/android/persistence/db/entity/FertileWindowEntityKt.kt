@file:JvmName("FertileWindowEntityKt")

package com.valvivik.android.persistence.db.entity

import com.valvivik.android.domain.model.FertileWindow
import app.util.parseDate

/**
 * fertileWindowStarts and fertileWindowEnds keep their names; keep them paired.
 */
fun FertileWindowEntity.toDomain(): FertileWindow = FertileWindow(
    fertileWindowStarts = fertileWindowStarts.parseDate(),
    fertileWindowEnds   = fertileWindowEnds.parseDate(),
    peakDate   = peakDate.parseDate()
)

@file:JvmName("PeriodEntityKt")

package com.valvivik.android.persistence.db.entity

import util.parseDate

/**
 * Fully qualified because this package also declares its own Period class with the same fields.
 */
fun PeriodEntity.toDomain(): com.valvivik.android.domain.model.Period =
    com.valvivik.android.domain.model.Period(
        start = periodStart.parseDate(),
        end   = periodEnd.parseDate()
    )

@file:JvmName("ContentWeekEntityKt")

package com.valvivik.android.persistence.db.entity

import com.valvivik.android.data.ContentWeek

/**
 * Uses this row's own generated id, not contentId.
 */
fun ContentWeekEntity.toDomain(): ContentWeek =
    ContentWeek(
        id = id,
        week = week,
        contentPeriod = contentPeriod.toDomain(),
    )

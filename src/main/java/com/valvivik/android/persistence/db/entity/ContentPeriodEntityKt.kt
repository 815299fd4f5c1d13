/*
 * Maps a stored content period to the domain ContentPeriod, renaming contentPeriodId to id.
 */
@file:JvmName("ContentPeriodEntityKt")

package com.valvivik.android.persistence.db.entity

import com.valvivik.android.data.ContentPeriod

fun ContentPeriodEntity.toDomain(): ContentPeriod =
    ContentPeriod(
        id = contentPeriodId,
        name = name,
    )

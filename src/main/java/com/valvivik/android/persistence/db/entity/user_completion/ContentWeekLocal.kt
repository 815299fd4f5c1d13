/*
 * Pairs a week number with a period whose fields @Embedded stores inline in the same record.
 */
package com.valvivik.android.persistence.db.entity.user_completion

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

data class ContentWeekLocal(
    @PrimaryKey
    val id: Int,
    val week:  Int,
    @Embedded
    val contentPeriod : ContentPeriodLocal,
)

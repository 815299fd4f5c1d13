/*
 * Room table cycle_status keeps cycle data as one row per status.
 */
package com.valvivik.android.persistence.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "cycle_status",
)
/**
 * With the default id of 0, every insert that leaves out an id uses the same key.
 */
data class CycleStatusEntity(
    @PrimaryKey val id: Long = 0,
    val fertileWindows: List<FertileWindow>?,
    val periodPredictions: List<PeriodPrediction>?,
    val hintMessage: String?,
    val periods: List<Period>?,
)

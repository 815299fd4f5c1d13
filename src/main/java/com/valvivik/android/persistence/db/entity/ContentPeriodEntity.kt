/*
 * Room table content_period maps a caller-supplied period id to its name.
 */
package com.valvivik.android.persistence.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "content_period",
)
class ContentPeriodEntity(
    @PrimaryKey val contentPeriodId: Int,
    val name: String,
)

/*
 * Stores a week number for a content item, together with a ContentPeriodEntity value.
 */
package com.valvivik.android.persistence.db.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Deleting a content row deletes its week rows too, and contentId must match an existing content
 * id.
 */
@Entity(
    tableName = "content_week",
    foreignKeys = [
        ForeignKey(
            entity = ContentEntity::class,
            parentColumns = ["id"],
            childColumns = ["contentId"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
)
class ContentWeekEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val contentId: Int,
    val week: Int,
    val contentPeriod: ContentPeriodEntity,
)

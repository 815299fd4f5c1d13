/*
 * Stores one ingredient string per row for a content item, linked by contentId.
 */
package com.valvivik.android.persistence.db.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Deleting a content row deletes its ingredient rows as well, and a contentId with no matching
 * content id fails the foreign-key check.
 */
@Entity(
    tableName = "ingredient",
    foreignKeys = [
        ForeignKey(
            entity = ContentEntity::class,
            parentColumns = ["id"],
            childColumns = ["contentId"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
)
class ContentIngredientEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val contentId: Int,
    val ingredient: String,
)

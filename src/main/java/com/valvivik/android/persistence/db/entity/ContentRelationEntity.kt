/*
 * Loads a content row together with its child rows. Room fills each list with the rows whose
 * contentId equals the embedded content's id, so one read returns an item with its buckets,
 * creators, ingredients and weeks.
 */
package com.valvivik.android.persistence.db.entity

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A list is empty, not null, when no child rows match.
 */
class ContentRelationEntity(
    @Embedded val content: ContentEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "contentId",
    )
    val contentBucket: List<ContentBucketEntity>,
    @Relation(
        parentColumn = "id",
        entityColumn = "contentId",
    )
    val contentCreator: List<ContentCreatorEntity>,
    @Relation(
        parentColumn = "id",
        entityColumn = "contentId",
    )
    val contentIngredient: List<ContentIngredientEntity>,
    @Relation(
        parentColumn = "id",
        entityColumn = "contentId",
    )
    val contentWeek: List<ContentWeekEntity>,
)

/*
 * Pairs one story row with its list of content relation rows.
 */
package com.valvivik.android.persistence.db.entity

data class StoryWithContentEntity(
    val story: StoryEntity,
    val storyContent: List<ContentRelationEntity>,
)

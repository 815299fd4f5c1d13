/*
 * Converts a stored story and its content relations into the domain story. Each story field is
 * copied across by name, and the story's storyId becomes the domain id.
 */
@file:JvmName("StoryWithContentEntityKt")

package com.valvivik.android.persistence.db.entity

import com.valvivik.android.domain.model.Baby2BodyStory

fun StoryWithContentEntity.toDomainModel(): Baby2BodyStory {
    return Baby2BodyStory(
        id = story.storyId,
        contentDayID = story.contentDayID,
        day = story.day,
        contentPeriod = story.contentPeriod,
        content = storyContent.map { it.toDomain() },
        location = story.location,
        contentDay = story.contentDay,
        placeholderImage = story.placeholderImage,
        title = story.title,
        sortIndex = story.sortIndex,
        summary = story.summary,
        time = story.time,

        createdBy = story.createdBy,
        dateAdded = story.dateAdded,
        dateModified = story.dateModified,

        userCompleted = story.userCompleted,
    )
}

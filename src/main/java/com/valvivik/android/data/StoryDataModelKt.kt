@file:JvmName("StoryDataModelKt")

package com.valvivik.android.data

import com.valvivik.android.persistence.db.entity.StoryEntity

/**
 * When contentDay.firstOrNull() returns null, the id, day and period columns are null too.
 */
fun StoryDataModel.toEntity() = StoryEntity(
    id,
    contentDay.firstOrNull()?.id,
    contentDay.firstOrNull()?.day,
    contentDay.firstOrNull()?.contentPeriod?.name,
    location,
    contentDay.firstOrNull(),
    placeholderImage,
    title,
    sortIndex,
    summary,
    time,
    createdBy,
    dateAdded,
    dateModified,
    userCompleted
)

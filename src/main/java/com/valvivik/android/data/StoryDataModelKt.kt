@file:JvmName("StoryDataModelKt")

package com.valvivik.android.data

import com.valvivik.android.persistence.db.entity.StoryEntity
import po.q_2

/**
 * When q_2.H(contentDay) returns null, the id, day and period columns are null too.
 */
fun StoryDataModel.toEntity() = StoryEntity(
    id,
    q_2.H(contentDay)?.id,
    q_2.H(contentDay)?.day,
    q_2.H(contentDay)?.contentPeriod?.name,
    location,
    q_2.H(contentDay),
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

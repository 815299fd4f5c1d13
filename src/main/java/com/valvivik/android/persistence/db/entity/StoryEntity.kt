/*
 * Flat record of one stored story's content, placement, authorship, timestamps and completion
 * flag.
 */
package com.valvivik.android.persistence.db.entity

import com.valvivik.android.data.ContentDay

/**
 * storyId, sortIndex and userCompleted must always be supplied; every other field may be null.
 */
data class StoryEntity(
    val storyId: Int,
    val contentDayID: Int?,
    val day: Int?,
    val contentPeriod: String?,
    val location: String?,
    val contentDay: ContentDay?,
    val placeholderImage: String?,
    val title: String?,
    val sortIndex: Int,
    val summary: String?,
    val time: String?,
    val createdBy: String?,
    val dateAdded: String?,
    val dateModified: String?,
    val userCompleted: Boolean
)

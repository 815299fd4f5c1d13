/*
 * Holds one story entry with its ordered content list, optional schedule and text fields, and a
 * completion flag; only id, content, sortIndex and userCompleted are non-null.
 */
package com.valvivik.android.domain.model

import com.valvivik.android.data.ContentDay

data class Baby2BodyStory(
    val id: Int,
    val contentDayID: Int?,
    val day: Int?,
    val contentPeriod: String?,
    val content: List<Baby2BodyContent>,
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
    val userCompleted: Boolean,
)

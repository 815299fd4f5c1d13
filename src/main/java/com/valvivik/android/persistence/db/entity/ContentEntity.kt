/*
 * Defines the Room table "content", one row per content item. The ingredient and content_week
 * tables point at its id through their contentId columns. ContentRelationEntity embeds this row
 * together with those child rows when it is loaded.
 */
package com.valvivik.android.persistence.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.valvivik.android.data.BucketType
import com.valvivik.android.data.ContentNavigation
import com.valvivik.android.data.ContentTagType
import com.valvivik.android.data.ContentType
import com.valvivik.android.domain.model.FitnessCategory

@Entity(
    tableName = "content",
)
/**
 * Apart from the key, only dupIndex, completed and duplicated are non-null, so these must be set
 * on every insert; any other column may be stored as null.
 */
class ContentEntity(
    @PrimaryKey val id: Int,
    val serverId: String,
    val bundleId: Int?,
    val dupIndex: Int,
    val contentBucket: BucketType?,
    val contentType: ContentType?,
    val contentTagType: ContentTagType?,
    val day: Int?,
    val week: Int?,
    val fitnessCategory: FitnessCategory?,
    val contentNavigation: ContentNavigation?,
    val title: String?,
    val videoUrl: String?,
    val contentFile: String?,
    val premiumContent: Boolean?,
    val premiumPlaceholderImage: String?,
    val slug: String?,
    val summary: String?,
    val content: String?,
    val date_added: String?,
    val date_modified: String?,
    val time: String?,
    val active: Boolean?,
    val createdBy: String?,
    val contentNavigationPayload: String?,
    val bookmarked: Boolean?,
    val completed: Boolean,
    val duplicated: Boolean,
    val dateAdded: String?,
    val dateModified: String?,
    val sortValue: Int?,
)

package com.valvivik.android.persistence.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.valvivik.android.data.ContentBucket
import com.valvivik.android.data.ContentTag
import com.valvivik.android.data.ContentWeek
import com.valvivik.android.domain.model.FitnessCategory

/**
 * Keyed on serverId rather than id, so two rows may share the same id. Only serverId, id,
 * dupIndex, completed and duplicated are non-null; every other column may be null.
 */
@Entity(tableName = "bundle_content")
data class BundleContentEntity(
    @PrimaryKey val serverId: String,
    val id: Int,
    val dupIndex: Int,
    val sortValue: Int?,
    val contentBucket: List<ContentBucket>?,
    val contentDay: List<String>?,
    val contentDayPostJoined: List<String>?,
    val contentWeek: List<ContentWeek>?,
    val contentTag: List<ContentTag>?,
    val contentCreator: List<Int>?,
    val ingredients: List<String>?,
    val fitnessCategory: List<FitnessCategory>?,
    val location: String?,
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
)

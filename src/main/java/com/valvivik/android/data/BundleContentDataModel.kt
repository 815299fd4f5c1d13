/*
 * Holds one content record in the shape of its JSON, with each property tied by @SerializedName to
 * its key so Gson can map it. Lists such as buckets, weeks, tags, creators and ingredients default
 * to empty, and the active, bookmark and premium flags default to false. Text fields and
 * userCompleted are nullable, leaving room for values the payload omits.
 */
package com.valvivik.android.data

import com.valvivik.android.domain.model.FitnessCategory
import com.google.gson.annotations.SerializedName

/**
 * As a data class, equality and copy cover every field, so two records that share an id but differ
 * in isBookmarked or dupIndex are unequal. userCompleted stays Boolean? so that unknown stays
 * apart from false, and the date and time fields are kept as unparsed strings.
 */
data class BundleContentDataModel(
    @SerializedName("serverId") val serverId: String,
    @SerializedName("id") val id: Int,
    @SerializedName("sort_value") val sortValue: Int,
    @SerializedName("content_bucket") val contentBucket: List<ContentBucket> = emptyList(),  // Ensure default empty list
    @SerializedName("content_day") val contentDay: List<String> = emptyList(),             // Ensure default empty list
    @SerializedName("content_day_post_joined") val contentDayPostJoined: List<String> = emptyList(),
    @SerializedName("content_week") val contentWeek: List<ContentWeek> = emptyList(),
    @SerializedName("content_tag") val contentTag: List<ContentTag> = emptyList(),
    @SerializedName("content_creator") val contentCreator: List<ContentCreatorDataModel> = emptyList(),
    @SerializedName("ingredients") val ingredients: List<String> = emptyList(),               // Keep ingredient as empty list
    @SerializedName("fitness_category") val fitnessCategory: List<FitnessCategory> = emptyList(),
    @SerializedName("location") val location: String?,

    @SerializedName("title") val title: String?,
    @SerializedName("video_url") val videoUrl: String?,
    @SerializedName("content_file") val contentFile: String?,
    @SerializedName("is_premium_content") val isPremiumContent: Boolean = false,
    @SerializedName("premium_placeholder_image") val premiumPlaceholderImage: String?,

    @SerializedName("slug") val slug: String?,
    @SerializedName("summary") val summary: String?,
    @SerializedName("content") val content: String?,
    @SerializedName("date_added") val date_added: String?,
    @SerializedName("date_modified") val date_modified: String?,
    @SerializedName("time") val time: String?,
    @SerializedName("active") val active: Boolean = false,  // Ensure default false
    @SerializedName("created_by") val createdBy: String?,
    @SerializedName("content_navigation_payload") val contentNavigationPayload: String?,
    @SerializedName("is_bookmarked") val isBookmarked: Boolean = false,  // Ensure default false
    @SerializedName("user_completed") val userCompleted: Boolean?,
    @SerializedName("dup_index") val dupIndex: Int?
)

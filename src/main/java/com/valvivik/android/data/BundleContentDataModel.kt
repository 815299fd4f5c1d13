package com.valvivik.android.data

import com.valvivik.android.domain.model.FitnessCategory
import com.google.gson.annotations.SerializedName as b_2

/**
 * Lists and the Booleans isPremiumContent, active and isBookmarked have defaults, so Kotlin
 * callers may omit them; every nullable field lacks a default and must be passed, even as null.
 * Data-class equality covers every field, so the same serverId with a different isBookmarked or
 * userCompleted value compares unequal.
 */
data class BundleContentDataModel(
    @b_2("serverId") val serverId: String,
    @b_2("id") val id: Int,
    @b_2("sort_value") val sortValue: Int,
    @b_2("content_bucket") val contentBucket: List<ContentBucket> = emptyList(),  // Ensure default empty list
    @b_2("content_day") val contentDay: List<String> = emptyList(),             // Ensure default empty list
    @b_2("content_day_post_joined") val contentDayPostJoined: List<String> = emptyList(),
    @b_2("content_week") val contentWeek: List<ContentWeek> = emptyList(),
    @b_2("content_tag") val contentTag: List<ContentTag> = emptyList(),
    @b_2("content_creator") val contentCreator: List<ContentCreatorDataModel> = emptyList(),
    @b_2("ingredients") val ingredients: List<String> = emptyList(),               // Keep ingredient as empty list
    @b_2("fitness_category") val fitnessCategory: List<FitnessCategory> = emptyList(),
    @b_2("location") val location: String?,

    @b_2("title") val title: String?,
    @b_2("video_url") val videoUrl: String?,
    @b_2("content_file") val contentFile: String?,
    @b_2("is_premium_content") val isPremiumContent: Boolean = false,
    @b_2("premium_placeholder_image") val premiumPlaceholderImage: String?,

    @b_2("slug") val slug: String?,
    @b_2("summary") val summary: String?,
    @b_2("content") val content: String?,
    @b_2("date_added") val date_added: String?,
    @b_2("date_modified") val date_modified: String?,
    @b_2("time") val time: String?,
    @b_2("active") val active: Boolean = false,  // Ensure default false
    @b_2("created_by") val createdBy: String?,
    @b_2("content_navigation_payload") val contentNavigationPayload: String?,
    @b_2("is_bookmarked") val isBookmarked: Boolean = false,  // Ensure default false
    @b_2("user_completed") val userCompleted: Boolean?,
    @b_2("dup_index") val dupIndex: Int?
)

/*
 * Describes the JSON shape of one content item as Gson reads it, with each property bound to its
 * snake_case key through SerializedName. Nearly every field is nullable, so a missing key leaves
 * it null. Nested arrays such as buckets, days, weeks, tags, ingredients, categories and creators
 * stay as their own data models.
 */
package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

/**
 * This is a plain class and not a data class, so two instances are equal only if they are the same
 * object, and it has no copy method. userCompleted is the only property with a default, which is
 * false.
 */
class ContentDataModel (
    @SerializedName("id") val id: Int,
    @SerializedName("content_bucket") val contentBucket: List<ContentBucketDataModel>?,
    @SerializedName("content_day") val contentDay: List<ContentDayDataModel>?,
    @SerializedName("content_week") val contentWeek: List<ContentWeekDataModel>?,
    @SerializedName("content_tag") val contentTags: List<ContentTagDataModel>?,
    @SerializedName("content_type") val contentType: StoryContentType?,
    @SerializedName("ingredients") val ingredients: List<ContentIngredientDataModel>?,
    @SerializedName("fitness_category") val fitnessCategory: List<FitnessCategoryDataModel>?,
    @SerializedName("content_navigation") val contentNavigation: ContentNavigationDataModel?,
    @SerializedName("title") val title: String?,
    @SerializedName("video_url") val videoUrl: String?,
    @SerializedName("content_file") val contentFile: String?,
    @SerializedName("is_premium_content") val isPremiumContent: Boolean?,
    @SerializedName("premium_placeholder_image") val premiumPlaceholderImage: String?,
    @SerializedName("slug") val slug: String?,
    @SerializedName("summary") val summary: String?,
    @SerializedName("content") val content: String?,
    @SerializedName("active") val active: Boolean?,
    @SerializedName("created_by") val createdBy: String?,
    @SerializedName("content_creator") val contentCreator: List<ContentCreatorDataModel>?,
    @SerializedName("content_navigation_payload") val contentNavigationPayload: String?,
    @SerializedName("time") val time: String?,
    @SerializedName("is_bookmarked") val isBookmarked: Boolean?,
    @SerializedName("date_added") val dateAdded: String?,
    @SerializedName("date_modified") val dateModified: String?,
    @SerializedName("sort_value") val sortValue: Int?,
    @SerializedName("user_completed") val userCompleted:Boolean = false,
    @SerializedName("dup_index") val dupIndex: Int?
)

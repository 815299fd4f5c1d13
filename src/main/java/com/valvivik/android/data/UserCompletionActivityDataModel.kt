/*
 * Holds a user's completion of an activity as read from JSON by Gson, nesting the activity, its
 * reference and content week alongside the entered values, media URLs and answer ids.
 */
package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

/**
 * Only id is non-nullable, and no property has a default. Answer ids are strings here, unlike the
 * integer list in UserActivityCompletion.
 */
data class UserCompletionActivityDataModel(
    @SerializedName("id") val id: Int,
    @SerializedName("activity") val activity: ActivityDataModel?,
    @SerializedName("reference") val reference: Reference?,
    @SerializedName("is_system_generated") val isSystemGenerated: Boolean?,
    @SerializedName("time") val time: String?,
    @SerializedName("number") val number: String?,
    @SerializedName("unit") val unit: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("video_url") val videoUrl: String?,
    @SerializedName("content") val content: String?,
    @SerializedName("date_completion") val dateCompletion: String?,
    @SerializedName("content_week") val contentWeek: ContentWeek?,
    @SerializedName("is_deleted") val isDeleted: Boolean?,
    @SerializedName("user_skipped") val userSkipped: Boolean?,
    @SerializedName("activity_answer_ids") val activityAnswerIds: List<String>?,
)

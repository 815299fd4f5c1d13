/*
 * Gson maps one activity completion record from JSON into this class, nesting the activity,
 * reference, unit and content week response types. Every field except id is declared nullable, so
 * code reading it must handle null for any key the JSON leaves out.
 */
package com.valvivik.android.data.remote.responses

import com.google.gson.annotations.SerializedName

/**
 * Time, number and completion date stay raw strings and answer ids stay strings; this class does
 * no parsing or conversion.
 */
data class UserActivityCompletionResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("activity")
    val activity: ActivityResponse?,
    @SerializedName("reference")
    val reference: ReferenceResponse?,
    @SerializedName("is_system_generated")
    val isSystemGenerated: Boolean?,
    @SerializedName("time")
    val time: String?,
    @SerializedName("number")
    val number: String?,
    @SerializedName("unit")
    val unit: UnitResponse?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("video_url")
    val videoUrl: String?,
    @SerializedName("content")
    val content: Content?,
    @SerializedName("bundle")
    val bundle: B2BStudioBundle?,
    @SerializedName("date_completion")
    val dateCompletion: String?,
    @SerializedName("content_week")
    val contentWeek: ContentWeekResponse?,
    @SerializedName("is_deleted")
    val isDeleted: Boolean?,
    @SerializedName("user_skipped")
    val userSkipped: Boolean?,
    @SerializedName("activity_answer_ids")
    val activityAnswerIds: List<String>?
)

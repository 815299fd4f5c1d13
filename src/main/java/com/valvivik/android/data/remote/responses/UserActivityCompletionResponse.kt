package com.valvivik.android.data.remote.responses

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field except id is nullable, so callers must handle each one being null. Time, number and
 * dateCompletion stay raw strings, and activityAnswerIds holds strings, not ints.
 */
data class UserActivityCompletionResponse(
    @b_2("id")
    val id: Int,
    @b_2("activity")
    val activity: ActivityResponse?,
    @b_2("reference")
    val reference: ReferenceResponse?,
    @b_2("is_system_generated")
    val isSystemGenerated: Boolean?,
    @b_2("time")
    val time: String?,
    @b_2("number")
    val number: String?,
    @b_2("unit")
    val unit: UnitResponse?,
    @b_2("text")
    val text: String?,
    @b_2("image_url")
    val imageUrl: String?,
    @b_2("video_url")
    val videoUrl: String?,
    @b_2("content")
    val content: Content?,
    @b_2("bundle")
    val bundle: B2BStudioBundle?,
    @b_2("date_completion")
    val dateCompletion: String?,
    @b_2("content_week")
    val contentWeek: ContentWeekResponse?,
    @b_2("is_deleted")
    val isDeleted: Boolean?,
    @b_2("user_skipped")
    val userSkipped: Boolean?,
    @b_2("activity_answer_ids")
    val activityAnswerIds: List<String>?
)

/*
 * Groups one activity completion record, with a required integer id and every other field
 * nullable. The nested activity, reference, unit, content, bundle and contentWeek types each have
 * a JSON converter pair in UserCompletionConverter.
 */
package com.valvivik.android.persistence.db.entity.user_completion

data class UserActivityCompletionLocal(
    val id: Int,
    val activity: ActivityLocal?,
    val reference: ReferenceLocal?,
    val isSystemGenerated: Boolean?,
    val time: String?,
    val number: String?,
    val unit: UnitLocal?,
    val text: String?,
    val imageUrl: String?,
    val videoUrl: String?,
    val content: ContentLocal?,
    val bundle: B2BStudioBundleLocal?,
    val dateCompletion: String?,
    val contentWeek: ContentWeekLocal?,
    val isDeleted: Boolean?,
    val userSkipped: Boolean?,
    val activityAnswerIds: List<String?>?
)

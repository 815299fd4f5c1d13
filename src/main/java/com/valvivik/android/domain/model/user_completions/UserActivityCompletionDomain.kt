package com.valvivik.android.domain.model.user_completions

/**
 * Only id and dateCompletion are non-null. Every other field may be null, so callers must handle
 * its absence.
 */
data class UserActivityCompletionDomain(
    val id: Int,
    val activity: ActivityDomain?,
    val reference: ReferenceDomain?,
    val isSystemGenerated: Boolean?,
    val time: String?,
    val number: String?,
    val unit: UnitDomain?,
    val text: String?,
    val imageUrl: String?,
    val videoUrl: String?,
    val content: ContentDomain?,
    val bundle: B2BStudioBundleDomain?,
    val dateCompletion: Long,
    val contentWeek: ContentWeekDomain?,
    val isDeleted: Boolean?,
    val userSkipped: Boolean?,
    val activityAnswerIds: List<String>?,
    val dateCompletionString: String?
)

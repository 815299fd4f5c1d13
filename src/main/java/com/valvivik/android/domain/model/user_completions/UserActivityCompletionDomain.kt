package com.valvivik.android.domain.model.user_completions

import com.valvivik.android.persistence.db.entity.user_completion.UserActivityCompletionLocal
import java.text.SimpleDateFormat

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

/**
 * Arguments are positional, so their order must track the constructor's; swapping two same-typed
 * String fields would still compile.
 */
fun UserActivityCompletionLocal.toDomain(): UserActivityCompletionDomain {
    return UserActivityCompletionDomain(
        this.id,
        this.activity?.toDomain(),
        this.reference?.toDomain(),
        this.isSystemGenerated,
        this.time,
        this.number,
        this.unit?.toDomain(),
        this.text,
        this.imageUrl,
        this.videoUrl,
        this.content?.toDomain(),
        this.bundle?.toDomain(),
        this.dateCompletion?.let {
            // Null yields 0; a string lacking "+" gets "+00:00" appended so the XXX offset reads
            // it as UTC; an unparseable prefix throws ParseException.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ssXXX").parse(
                if (!it.contains("+")) "$it+00:00" else it
            ).time
        } ?: 0,
        this.contentWeek?.toDomain(),
        isDeleted,
        userSkipped,
        activityAnswerIds?.filterNotNull(),
        dateCompletion
    )
}

/**
 * Empty input yields an empty list, and output order matches input order.
 */
fun List<UserActivityCompletionLocal>.toDomain(): List<UserActivityCompletionDomain> {
    return map { domain -> domain.toDomain() }
}

/*
 * Represents a numbered week within a content period; the mapper copies the stored week and
 * converts its nested period too.
 */
package com.valvivik.android.domain.model.user_completions

import com.valvivik.android.persistence.db.entity.user_completion.ContentWeekLocal

data class ContentWeekDomain(
    val id: Int,
    val week: Int,
    val contentPeriod: ContentPeriodDomain
)

fun ContentWeekLocal.toDomain(): ContentWeekDomain {
    return ContentWeekDomain(
        id = this.id,
        week = this.week,
        contentPeriod = this.contentPeriod.toDomain()
    )
}

/*
 * Holds a content period's id and name, with a mapper copying both from the stored
 * ContentPeriodLocal record.
 */
package com.valvivik.android.domain.model.user_completions

import com.valvivik.android.persistence.db.entity.user_completion.ContentPeriodLocal

data class ContentPeriodDomain(
    val id: Int,
    val name: String
)

fun ContentPeriodLocal.toDomain(): ContentPeriodDomain {
    return ContentPeriodDomain(
        id = this.id,
        name = this.name
    )
}

/*
 * Holds a reference's id and name, built from the stored ReferenceLocal by copying both fields
 * unchanged.
 */
package com.valvivik.android.domain.model.user_completions

import com.valvivik.android.persistence.db.entity.user_completion.ReferenceLocal

data class ReferenceDomain(
    val id: Int,
    val name: String
)

fun ReferenceLocal.toDomain(): ReferenceDomain {
    return ReferenceDomain(
        id = this.id,
        name = this.name
    )
}

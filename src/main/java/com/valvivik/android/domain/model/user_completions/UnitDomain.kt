/*
 * Holds a unit with a Long id and name, copied unchanged from UnitLocal.
 */
package com.valvivik.android.domain.model.user_completions

import com.valvivik.android.persistence.db.entity.user_completion.UnitLocal

data class UnitDomain(
    val id: Long,
    val name: String
)

fun UnitLocal.toDomain(): UnitDomain {
    return UnitDomain(
        id = this.id,
        name = this.name
    )
}

/*
 * Holds a goal type's id, name and alias, each copied field for field from GoalTypeLocal by the
 * mapper.
 */
package com.valvivik.android.domain.model.user_completions

import com.valvivik.android.persistence.db.entity.user_completion.GoalTypeLocal

data class GoalTypeDomain(
    val id: Int,
    val name: String,
    val alias: String
)

fun GoalTypeLocal.toDomain(): GoalTypeDomain {
    return GoalTypeDomain(
        id = this.id,
        name = this.name,
        alias = this.alias
    )
}

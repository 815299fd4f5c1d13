/*
 * Holds a default goal period's id and name, copied one-to-one from DefaultGoalPeriodLocal by the
 * extension mapper below.
 */
package com.valvivik.android.domain.model.user_completions

import com.valvivik.android.persistence.db.entity.user_completion.DefaultGoalPeriodLocal

data class DefaultGoalPeriodDomain(
    val id: Int,
    val name: String
)

fun DefaultGoalPeriodLocal.toDomain(): DefaultGoalPeriodDomain {
    return DefaultGoalPeriodDomain(
        id = this.id,
        name = this.name
    )
}

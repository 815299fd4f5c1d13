/*
 * Maps stored goal-period rows to domain values that carry only id and name.
 */
package com.valvivik.android.domain.model.user_completions

import com.valvivik.android.persistence.db.entity.user_completion.UserGoalPeriodLocal

/**
 * Keeps the input order, and an empty input gives an empty list.
 */
fun List<UserGoalPeriodLocal>.toDomainList(): List<UserGoalPeriodDomain> {
    return map { it.toDomain() }
}

fun UserGoalPeriodLocal.toDomain(): UserGoalPeriodDomain {
    return UserGoalPeriodDomain(id, name)
}

data class UserGoalPeriodDomain(val id: Int, val name: String)

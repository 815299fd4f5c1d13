/*
 * Domain-layer activity category holding its sort position, goal settings, an active flag and the
 * user's goal periods.
 */
package com.valvivik.android.domain.model.user_completions

data class ActivityCategoryDomain(
    val id: Int,
    val sortIndex: Int,
    val key: String,
    val name: String,
    val goalType: GoalTypeDomain,
    val active: Boolean,
    val defaultGoalPeriod: DefaultGoalPeriodDomain,
    val userGoalPeriods: List<UserGoalPeriodDomain>
)

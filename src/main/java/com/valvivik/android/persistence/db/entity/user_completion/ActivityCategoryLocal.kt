/*
 * Stores an activity category with its ordering index, goal type, active flag, default goal period
 * and a list of user goal periods.
 */
package com.valvivik.android.persistence.db.entity.user_completion

data class ActivityCategoryLocal(
    val id: Int,

    val sortIndex: Int,
    val key: String,
    val name: String,
    val goalType: GoalTypeLocal,
    val active: Boolean,

    val defaultGoalPeriod: DefaultGoalPeriodLocal,

    val userGoalPeriods: List<UserGoalPeriodLocal>,
)

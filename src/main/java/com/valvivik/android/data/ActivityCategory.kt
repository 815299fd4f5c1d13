package com.valvivik.android.data

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every field is non-nullable, including the nested goal type, default period and user period
 * list.
 */
data class ActivityCategory(
    @field:JsonName("sort_index")
    val sortIndex: Int,
    @field:JsonName("id")
    val id: Int,
    @field:JsonName("key")
    val key: String,
    @field:JsonName("name")
    val name: String,
    @field:JsonName("goal_type")
    val goalType: GoalType,
    @field:JsonName("active")
    val active: Boolean,
    @field:JsonName("default_goal_period")
    val defaultGoalPeriod: DefaultGoalPeriod,
    @field:JsonName("user_goal_periods")
    val userGoalPeriods: List<UserGoalPeriods>
)

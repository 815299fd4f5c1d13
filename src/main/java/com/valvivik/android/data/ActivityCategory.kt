/*
 * Gson model for an activity category, read from snake_case keys; goalType, defaultGoalPeriod and
 * each entry of userGoalPeriods are nested objects parsed in the same pass.
 */
package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

data class ActivityCategory(
    @field:SerializedName("sort_index")
    val sortIndex: Int,
    @field:SerializedName("id")
    val id: Int,
    @field:SerializedName("key")
    val key: String,
    @field:SerializedName("name")
    val name: String,
    @field:SerializedName("goal_type")
    val goalType: GoalType,
    @field:SerializedName("active")
    val active: Boolean,
    @field:SerializedName("default_goal_period")
    val defaultGoalPeriod: DefaultGoalPeriod,
    @field:SerializedName("user_goal_periods")
    val userGoalPeriods: List<UserGoalPeriods>
)

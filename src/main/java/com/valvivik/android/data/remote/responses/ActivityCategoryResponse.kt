package com.valvivik.android.data.remote.responses

import com.valvivik.android.data.DefaultGoalPeriod
import com.valvivik.android.data.GoalType
import com.valvivik.android.data.UserGoalPeriods
import com.google.gson.annotations.SerializedName as Json

/**
 * Category nested in ActivityResponse.activityCategory. Unlike that class, every field here is
 * non-nullable, including the list of user goal periods.
 */
data class ActivityCategoryResponse(
    @field:Json("sort_index") val sortIndex: Int,
    @field:Json("id") val id: Int,
    @field:Json("key") val key: String,
    @field:Json("name") val name: String,
    @field:Json("goal_type") val goalType: GoalType,
    @field:Json("active") val active: Boolean,
    @field:Json("default_goal_period") val defaultGoalPeriod: DefaultGoalPeriod,
    @field:Json("user_goal_periods") val userGoalPeriods: List<UserGoalPeriods>
)

/*
 * Describes an activity category decoded by Gson, with its goal type, default goal period and the
 * user's goal periods held as nested objects.
 */
package com.valvivik.android.data.remote.responses

import com.valvivik.android.data.DefaultGoalPeriod
import com.valvivik.android.data.GoalType
import com.valvivik.android.data.UserGoalPeriods
import com.google.gson.annotations.SerializedName

data class ActivityCategoryResponse(
    @field:SerializedName("sort_index") val sortIndex: Int,
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("key") val key: String,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("goal_type") val goalType: GoalType,
    @field:SerializedName("active") val active: Boolean,
    @field:SerializedName("default_goal_period") val defaultGoalPeriod: DefaultGoalPeriod,
    @field:SerializedName("user_goal_periods") val userGoalPeriods: List<UserGoalPeriods>
)

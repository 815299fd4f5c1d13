package com.valvivik.android.data.remote.responses

import com.google.gson.annotations.SerializedName as Json

/**
 * Only id is non-nullable here. Every other field, including the nested type, unit and category,
 * may be null, so each use must handle a missing value.
 */
data class ActivityResponse(
    @field:Json("id") val id: Int,
    @field:Json("name") val name: String?,
    @field:Json("key") val key: String?,
    @field:Json("activity_type") val activityType: ActivityTypeResponse?,
    @field:Json("is_premium_activity") val isPremiumActivity: String?,
    @field:Json("stage") val stage: List<ActivityStageResponse>?,
    @field:Json("is_active") val isActive: Boolean?,
    @field:Json("activity_answer") val activityAnswer: List<ActivityAnswerResponse>?,
    @field:Json("is_preference_allowed") val isPreferenceAllowed: Boolean?,
    @field:Json("unit") val unit: ActivityUnitResponse?,
    @field:Json("sort_index") val sortIndex: Int?,
    @field:Json("goal_points") val goalPoints: Int?,
    @field:Json("activity_category") val activityCategory: ActivityCategoryResponse?,
    @field:Json("progress_calculation_method") val progressCalculationMethod: ProgressCalculationMethodResponse?,
    @field:Json("is_allowed_on_timeline") val isAllowedOnTimeline: Boolean?,
    @field:Json("user_disabled") val userDisabled: Boolean?
)

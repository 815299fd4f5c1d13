/*
 * Top-level activity record decoded by Gson, nesting the type, stage, answer, unit, category and
 * progress-calculation response objects found in the same payload.
 */
package com.valvivik.android.data.remote.responses

import com.google.gson.annotations.SerializedName

/**
 * Every property except id is nullable, so callers must handle keys absent from the payload; stage
 * and activityAnswer may be null as a whole, which differs from an empty list, and
 * isPremiumActivity arrives as a string rather than a Boolean.
 */
data class ActivityResponse(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("key") val key: String?,
    @field:SerializedName("activity_type") val activityType: ActivityTypeResponse?,
    @field:SerializedName("is_premium_activity") val isPremiumActivity: String?,
    @field:SerializedName("stage") val stage: List<ActivityStageResponse>?,
    @field:SerializedName("is_active") val isActive: Boolean?,
    @field:SerializedName("activity_answer") val activityAnswer: List<ActivityAnswerResponse>?,
    @field:SerializedName("is_preference_allowed") val isPreferenceAllowed: Boolean?,
    @field:SerializedName("unit") val unit: ActivityUnitResponse?,
    @field:SerializedName("sort_index") val sortIndex: Int?,
    @field:SerializedName("goal_points") val goalPoints: Int?,
    @field:SerializedName("activity_category") val activityCategory: ActivityCategoryResponse?,
    @field:SerializedName("progress_calculation_method") val progressCalculationMethod: ProgressCalculationMethodResponse?,
    @field:SerializedName("is_allowed_on_timeline") val isAllowedOnTimeline: Boolean?,
    @field:SerializedName("user_disabled") val userDisabled: Boolean?
)

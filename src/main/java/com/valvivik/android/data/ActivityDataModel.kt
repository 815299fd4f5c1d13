/*
 * Describes one activity as Gson reads it from JSON. Each SerializedName maps a snake_case key to
 * a property, and nested objects fill the stage, type, unit, category, answer and progress-method
 * fields.
 */
package com.valvivik.android.data

import com.google.gson.annotations.SerializedName

/**
 * Only id is non-null. Every other property is nullable and can be null when its key is absent or
 * null, so callers must check each one.
 */
data class ActivityDataModel(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("key") val key: String?,
    @SerializedName("activity_type") val activityType: ActivityType?,
    @SerializedName("is_premium_activity") val isPremiumActivity: String?,
    @SerializedName("stage") val stage: List<ActivityStageDataModel>?,
    @SerializedName("is_active") val isActive: Boolean?,
    @SerializedName("activity_answer") val activityAnswer: List<ActivityAnswer>?,
    @SerializedName("is_preference_allowed") val isPreferenceAllowed: Boolean?,
    @SerializedName("unit") val unit: ActivityUnit?,
    @SerializedName("sort_index") val sortIndex: Int?,
    @SerializedName("goal_points") val goalPoints: Int?,
    @SerializedName("activity_category") val activityCategory: ActivityCategory?,
    @SerializedName("progress_calculation_method") val progressCalculationMethod: ProgressCalculationMethod?,
    @SerializedName("is_allowed_on_timeline") val isAllowedOnTimeline: Boolean?,
    @SerializedName("user_disabled") val userDisabled: Boolean?
) {

}

package com.valvivik.android.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field except id is nullable, so readers must handle each one being absent.
 * isPremiumActivity is text rather than a Boolean, so checks compare strings.
 */
data class ActivityDataModel(
    @b_2("id") val id: Int,
    @b_2("name") val name: String?,
    @b_2("key") val key: String?,
    @b_2("activity_type") val activityType: ActivityType?,
    @b_2("is_premium_activity") val isPremiumActivity: String?,
    @b_2("stage") val stage: List<ActivityStageDataModel>?,
    @b_2("is_active") val isActive: Boolean?,
    @b_2("activity_answer") val activityAnswer: List<ActivityAnswer>?,
    @b_2("is_preference_allowed") val isPreferenceAllowed: Boolean?,
    @b_2("unit") val unit: ActivityUnit?,
    @b_2("sort_index") val sortIndex: Int?,
    @b_2("goal_points") val goalPoints: Int?,
    @b_2("activity_category") val activityCategory: ActivityCategory?,
    @b_2("progress_calculation_method") val progressCalculationMethod: ProgressCalculationMethod?,
    @b_2("is_allowed_on_timeline") val isAllowedOnTimeline: Boolean?,
    @b_2("user_disabled") val userDisabled: Boolean?
) {

}

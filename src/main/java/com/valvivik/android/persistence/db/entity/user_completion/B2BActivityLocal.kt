/*
 * Local copy of one activity: an id and nullable settings, with nested type, unit, category,
 * stages and answers that B2BActivityConverter stores as JSON strings.
 */
package com.valvivik.android.persistence.db.entity.user_completion

data class B2BActivityLocal(
    val id: Int,
    val name: String?,
    val key: String?,
    val activityType: ActivityTypeLocal?,
    val isPremiumActivity: String?,
    val stage: List<ActivityStageLocal>?,
    val isActive: Boolean?,
    val activityAnswer: List<ActivityAnswerLocal>?,
    val isPreferenceAllowed: Boolean?,
    val unit: ActivityUnitLocal?,
    val sortIndex: Int?,
    val goalPoints: Int?,
    val activityCategory: ActivityCategoryLocal?,
    val progressCalculationMethod: ProgressCalculationMethodLocal?,
    val isAllowedOnTimeline: Boolean?,
    val userDisabled: Boolean?
) {
}

/*
 * Holds one stored activity, nesting its type, stages, answers, unit, category and progress
 * method. Every field except id is nullable, so readers must handle absent values.
 */
package com.valvivik.android.persistence.db.entity.user_completion

data class ActivityLocal(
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

    val userDisabled: Boolean?,
)

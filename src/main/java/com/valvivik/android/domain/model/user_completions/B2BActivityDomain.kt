/*
 * Holds one activity for the domain layer as an immutable value; only id is required, so callers
 * must handle null in every other field, including nested stages, answers, unit, category and
 * progress method.
 */
package com.valvivik.android.domain.model.user_completions

data class B2BActivityDomain(
    val id: Int,
    val name: String?,
    val key: String?,
    val activityType: ActivityTypeDomain?,
    val isPremiumActivity: String?,
    val stage: List<ActivityStageDomain>?,
    val isActive: Boolean?,
    val activityAnswer: List<ActivityAnswerDomain>?,
    val isPreferenceAllowed: Boolean?,
    val unit: ActivityUnitDomain?,
    val sortIndex: Int?,
    val goalPoints: Int?,
    val activityCategory: ActivityCategoryDomain?,
    val progressCalculationMethod: ProgressCalculationMethodDomain?,
    val isAllowedOnTimeline: Boolean?,
    val userDisabled: Boolean?

)

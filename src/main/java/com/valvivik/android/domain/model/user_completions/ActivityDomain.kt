/*
 * Domain-layer activity record in which every field except id is nullable, so callers must handle
 * missing names, flags and nested objects.
 */
package com.valvivik.android.domain.model.user_completions

data class ActivityDomain(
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

package com.valvivik.android.ui.timeline.model

import com.valvivik.android.domain.model.user_completions.ActivityAnswerDomain
import com.valvivik.android.domain.model.user_completions.ActivityStageDomain
import com.valvivik.android.domain.model.user_completions.ActivityTypeDomain
import com.valvivik.android.domain.model.user_completions.ActivityUnitDomain
import com.valvivik.android.domain.model.user_completions.B2BActivityDomain

/** The screen's activity back in the domain form the save call takes (the reverse of findB2BActivity). */
fun B2BActivity.toDomain() = B2BActivityDomain(
    id = id,
    name = name,
    key = type.key,
    activityType = ActivityTypeDomain(category.id, category.name),
    isPremiumActivity = isPremiumActivity,
    stage = stage.map { ActivityStageDomain(it) },
    isActive = isActive,
    activityAnswer = activityAnswerList.map { ActivityAnswerDomain(it.id, it.name) },
    isPreferenceAllowed = isPreferenceAllowed,
    unit = unit?.let { ActivityUnitDomain(it.id, it.name) },
    sortIndex = sortIndex,
    goalPoints = goalPoints,
    activityCategory = null,
    progressCalculationMethod = null,
    isAllowedOnTimeline = isAllowedOnTimeline,
    userDisabled = userDisabled,
)

/*
 * Converts an ActivityLocal entity into ActivityDomain and passes scalar fields through unchanged.
 */
@file:JvmName("ActivityDomainKt")

package com.valvivik.android.domain.model.user_completions

import com.valvivik.android.persistence.db.entity.user_completion.ActivityLocal

/**
 * Safe calls leave null nested objects and lists null; the others go through their own converters,
 * in constructor argument order.
 */
fun ActivityLocal.toDomain() = ActivityDomain(
    id, name, key,
    activityType?.toDomain(),
    isPremiumActivity,
    stage?.toDomainList(),
    isActive,
    activityAnswer?.toDomainList(),
    isPreferenceAllowed, unit?.toDomain(),
    sortIndex, goalPoints,
    activityCategory?.toDomain(),
    progressCalculationMethod?.toDomain(),
    isAllowedOnTimeline, userDisabled
)

/*
 * Converts persisted B2BActivityLocal rows into B2BActivityDomain values, one at a time or as a
 * list; @file:JvmName fixes the class name Java callers see for these functions.
 */
@file:JvmName("B2BActivityDomainKt")

package com.valvivik.android.domain.model.user_completions

import com.valvivik.android.persistence.db.entity.user_completion.B2BActivityLocal

/**
 * Scalars are copied unchanged, while nested objects and lists are converted only when they are
 * non-null, so missing data stays null rather than becoming empty.
 */
fun B2BActivityLocal.toDomain(): B2BActivityDomain {
    return B2BActivityDomain(
        id = id,
        name = name,
        key = key,
        activityType = activityType?.toDomain(),
        isPremiumActivity = isPremiumActivity,
        stage = stage?.toDomainList(),
        isActive = isActive,
        activityAnswer = activityAnswer?.toDomainList(),
        isPreferenceAllowed = isPreferenceAllowed,
        unit = unit?.toDomain(),
        sortIndex = sortIndex,
        goalPoints = goalPoints,
        activityCategory = activityCategory?.toDomain(),
        progressCalculationMethod = progressCalculationMethod?.toDomain(),
        isAllowedOnTimeline = isAllowedOnTimeline,
        userDisabled = userDisabled,
    )
}

/**
 * Keeps the order and size of the input, and an empty list gives an empty list.
 */
fun List<B2BActivityLocal>.toDomainList(): List<B2BActivityDomain> {
    return map { it.toDomain() }
}

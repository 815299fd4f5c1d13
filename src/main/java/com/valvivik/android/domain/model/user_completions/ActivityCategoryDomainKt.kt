/*
 * Converts an ActivityCategoryLocal entity into ActivityCategoryDomain.
 */
@file:JvmName("ActivityCategoryDomainKt")

package com.valvivik.android.domain.model.user_completions

import com.valvivik.android.persistence.db.entity.user_completion.ActivityCategoryLocal

/**
 * Nested goal fields go through their own converters, and the arguments are positional, so they
 * must follow the constructor's order.
 */
fun ActivityCategoryLocal.toDomain() =
    ActivityCategoryDomain(
        id,
        sortIndex,
        key,
        name,
        goalType.toDomain(),
        active,
        defaultGoalPeriod.toDomain(),
        userGoalPeriods.toDomainList()
    )

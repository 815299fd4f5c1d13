/*
 * Maps an ActivityTypeLocal entity to ActivityTypeDomain by copying its id and name.
 */
@file:JvmName("ActivityTypeDomainKt")

package com.valvivik.android.domain.model.user_completions

import com.valvivik.android.persistence.db.entity.user_completion.ActivityTypeLocal

fun ActivityTypeLocal.toDomain() = ActivityTypeDomain(id, name)

/*
 * Maps an ActivityUnitLocal entity to ActivityUnitDomain by copying its id and name.
 */
@file:JvmName("ActivityUnitDomainKt")

package com.valvivik.android.domain.model.user_completions

import com.valvivik.android.persistence.db.entity.user_completion.ActivityUnitLocal

fun ActivityUnitLocal.toDomain() = ActivityUnitDomain(id, name)

/*
 * Maps ActivityStageLocal entities to ActivityStageDomain, carrying over only the name.
 */
@file:JvmName("ActivityStageDomainKt")

package com.valvivik.android.domain.model.user_completions

import com.valvivik.android.persistence.db.entity.user_completion.ActivityStageLocal

fun ActivityStageLocal.toDomain() = ActivityStageDomain(name)

/**
 * The list form converts each element and keeps the input order.
 */
fun List<ActivityStageLocal>.toDomainList() = this.map { it.toDomain() }

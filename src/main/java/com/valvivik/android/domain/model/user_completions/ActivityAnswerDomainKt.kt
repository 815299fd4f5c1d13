/*
 * Maps persisted ActivityAnswerLocal entities to ActivityAnswerDomain, one at a time or as lists.
 */
@file:JvmName("ActivityAnswerDomainKt")

package com.valvivik.android.domain.model.user_completions

import com.valvivik.android.persistence.db.entity.user_completion.ActivityAnswerLocal

fun ActivityAnswerLocal.toDomain() = ActivityAnswerDomain(id, name)

/**
 * Converts each element in turn, so the result keeps the input's order and size.
 */
fun List<ActivityAnswerLocal>.toDomainList() = this.map { it.toDomain() }

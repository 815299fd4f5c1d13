@file:JvmName("HeadlinesKt")

package com.valvivik.android.domain.model

import api.model.HeadlinesResponse
import com.valvivik.android.data.Stage
import com.valvivik.android.data.toDomain

/**
 * Maps the response to the domain model. A missing list becomes empty; an unknown
 * or missing stage string falls back to [Stage.TRYING_TO_CONCEIVE].
 */
fun HeadlinesResponse.toDomain(): Headlines {
    // Elements keep response order; no sorting by sortIndex happens here.
    val mappedList = this.headlines?.map { it.toDomain() } ?: emptyList()
    // Matching is exact and case-sensitive, so "Pregnancy" also falls back to TRYING_TO_CONCEIVE.
    val domainStage = when (stage) {
        "pregnancy" -> Stage.PREGNANT
        "mom" -> Stage.NEW_MOM
        else -> Stage.TRYING_TO_CONCEIVE
    }
    return Headlines(list = mappedList, stage = domainStage)
}

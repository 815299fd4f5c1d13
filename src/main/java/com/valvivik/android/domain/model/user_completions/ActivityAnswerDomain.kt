/*
 * Domain-layer answer option identified by an id and a name.
 */
package com.valvivik.android.domain.model.user_completions

data class ActivityAnswerDomain(
    val id: Int,
    val name: String
)

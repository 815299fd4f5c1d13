/*
 * Domain-layer activity type, identified by an id and a name.
 */
package com.valvivik.android.domain.model.user_completions

data class ActivityTypeDomain(
    val id: Int,
    val name: String
)

/*
 * Domain-layer activity unit, identified by an id and a name.
 */
package com.valvivik.android.domain.model.user_completions

data class ActivityUnitDomain(
    val id: Int,
    val name: String
)

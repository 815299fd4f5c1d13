/*
 * Pairs an integer id with a name for a progress calculation method.
 */
package com.valvivik.android.persistence.db.entity.user_completion

data class ProgressCalculationMethodLocal(
    val id: Int,
    val name: String
)

/*
 * Pairs a Long id with a name and is stored as JSON text by UserCompletionConverter.
 */
package com.valvivik.android.persistence.db.entity.user_completion

data class UnitLocal(
    val id: Long,
    val name: String
)

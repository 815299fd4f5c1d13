/*
 * Pairs an integer id with a name and is stored as JSON text by UserCompletionConverter.
 */
package com.valvivik.android.persistence.db.entity.user_completion

data class ReferenceLocal(
    val id: Int,
    val name: String
)

/*
 * Piece of equipment: an integer id and a name that may be null.
 */
package com.valvivik.android.domain.model

data class Equipment(
    val id: Int,
    val name: String?,
)

/*
 * Holds a goal type's id, name and alias, keyed by an id the caller must supply.
 */
package com.valvivik.android.persistence.db.entity.user_completion

import androidx.room.Entity
import androidx.room.PrimaryKey

data class GoalTypeLocal(
    @PrimaryKey
    val id: Int,
    val name: String,
    val alias: String
)

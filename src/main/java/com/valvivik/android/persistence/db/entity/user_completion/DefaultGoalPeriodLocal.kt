/*
 * Holds a default goal period's id and name; the id is not generated, so each record must supply
 * its own.
 */
package com.valvivik.android.persistence.db.entity.user_completion

import androidx.room.Entity
import androidx.room.PrimaryKey

data class DefaultGoalPeriodLocal(
    @PrimaryKey
    val id: Int,
    val name: String
)

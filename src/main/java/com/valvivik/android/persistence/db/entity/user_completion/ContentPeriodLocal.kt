/*
 * Holds a period's id and name as a plain record keyed by id.
 */
package com.valvivik.android.persistence.db.entity.user_completion

import androidx.room.Entity
import androidx.room.PrimaryKey

data class ContentPeriodLocal(
    @PrimaryKey
    val id : Int,
    val name : String
)

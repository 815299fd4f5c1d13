/*
 * Holds one named stage, used in the stage list of an activity.
 */
package com.valvivik.android.persistence.db.entity.user_completion

data class ActivityStageLocal(
    val name: String
)

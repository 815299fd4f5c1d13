/*
 * Holds one stored answer option for an activity: a numeric id and a name.
 */
package com.valvivik.android.persistence.db.entity.user_completion

data class ActivityAnswerLocal(
    val id: Int,

    val name: String
)

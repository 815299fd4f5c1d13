/*
 * Id and name of an activity unit, saved by Room as JSON.
 */
package com.valvivik.android.persistence.db.entity.user_completion

data class ActivityUnitLocal(
    val id: Int,
    val name: String
) {
}

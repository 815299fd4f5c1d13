/*
 * Stored fertile window: an id plus nullable start, peak and end date strings.
 */
package com.valvivik.android.persistence.db.entity

data class FertileWindowEntity(
    val id: Int = 0,

    val fertileWindowEnds: String?,

    val peakDate: String?,

    val fertileWindowStarts: String?
)

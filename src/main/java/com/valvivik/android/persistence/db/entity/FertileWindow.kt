/*
 * Holds a fertile window's start, peak and end dates as nullable strings.
 */
package com.valvivik.android.persistence.db.entity

data class FertileWindow(
    val fertileWindowEnds: String?,
    val peakDate: String?,
    val fertileWindowStarts: String?,
)

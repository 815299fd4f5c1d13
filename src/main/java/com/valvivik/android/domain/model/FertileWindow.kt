/*
 * Describes a fertile window by start, peak and end date. It can test whether a day falls inside
 * that window and compares windows by value.
 */
package com.valvivik.android.domain.model

import org.threeten.bp.LocalDate

class FertileWindow(
    val fertileWindowEnds: LocalDate?,
    val peakDate: LocalDate?,
    val fertileWindowStarts: LocalDate?
) {

    /**
     * Because && binds tighter than ||, both ends count as inside the window. For a window from
     * the 10th to the 15th, the 10th and the 15th match by equality, the 12th matches through the
     * isAfter/isBefore pair, and the 16th fails.
     */
    fun containsDay(currentDay: LocalDate): Boolean {
        return currentDay == fertileWindowStarts
            || currentDay == fertileWindowEnds
            || currentDay.isAfter(fertileWindowStarts)
            && currentDay.isBefore(fertileWindowEnds)
    }

    /**
     * Two windows are equal only when all three dates match, with null equal to null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FertileWindow) {
            return false
        }
        if (this.fertileWindowEnds != other.fertileWindowEnds) {
            return false
        }
        if (this.peakDate != other.peakDate) {
            return false
        }
        if (this.fertileWindowStarts != other.fertileWindowStarts) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = fertileWindowEnds?.hashCode() ?: 0
        result = 31 * result + (peakDate?.hashCode() ?: 0)
        result = 31 * result + (fertileWindowStarts?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "FertileWindow(fertileWindowEnds=$fertileWindowEnds, peakDate=$peakDate, " +
            "fertileWindowStarts=$fertileWindowStarts)"
}

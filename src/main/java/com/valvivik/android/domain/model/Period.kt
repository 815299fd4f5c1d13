/*
 * Describes a period by an optional start date and end date, with an inclusive test for whether a
 * day falls in it.
 */
package com.valvivik.android.domain.model

import org.threeten.bp.LocalDate

data class Period(
    val periodStart: LocalDate?,
    val periodEnd: LocalDate?
) {
    /**
     * Both bounds count as inside. With start 1 May and end 5 May, the days 1, 3 and 5 May all
     * return true.
     */
    fun containsDay(currentDay: LocalDate): Boolean {
        return (currentDay == periodStart || currentDay == periodEnd || (currentDay.isAfter(periodStart) && currentDay.isBefore(periodEnd)))
    }

    /**
     * Two periods are equal when both dates match, and null matches null; hashCode uses the same
     * two fields.
     */
    override fun equals(other: Any?): Boolean {
        val o = other as? Period ?: return false
        if (periodStart != o.periodStart) return false
        if (periodEnd != o.periodEnd) return false
        return true
    }

    override fun hashCode(): Int {
        var result = periodStart?.hashCode() ?: 0
        result = 31 * result + (periodEnd?.hashCode() ?: 0)
        return result
    }
}

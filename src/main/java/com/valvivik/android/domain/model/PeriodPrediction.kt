/*
 * Describes a predicted period by an optional start date and end date, with an inclusive test for
 * whether a day falls in it.
 */
package com.valvivik.android.domain.model

import org.threeten.bp.LocalDate

data class PeriodPrediction(
    val periodStart: LocalDate?,
    val periodEnd: LocalDate?
) {

    fun containsDay(currentDay: LocalDate): Boolean {
        // The && binds tighter than the ||, so a day is inside if it equals either bound or lies
        // strictly between them.
        return (currentDay == periodStart
                || currentDay == periodEnd
                || currentDay.isAfter(periodStart) && currentDay.isBefore(
            periodEnd
        ))
    }

    /**
     * Equality and hashCode both depend only on the two dates, with null treated as equal to null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeriodPrediction) return false
        if (periodStart != other.periodStart) return false
        if (periodEnd != other.periodEnd) return false
        return true
    }

    override fun hashCode(): Int {
        var result = periodStart?.hashCode() ?: 0
        result = 31 * result + (periodEnd?.hashCode() ?: 0)
        return result
    }
}

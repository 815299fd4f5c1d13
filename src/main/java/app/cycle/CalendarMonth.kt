package app.cycle

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate

/**
 * One month of the cycle calendar: [days] maps each day of the month (1..length) to the ordinal of
 * its [TrackingDayType]; [startDay] and [endDay] are the weekdays of its first and last day.
 * [isFirstDayClickable] is set when the last day of the month before is a period day, so a period
 * can run on into this month.
 */
class CalendarMonth(
    val days: Map<Int, Int>,
    val startDay: DayOfWeek,
    val endDay: DayOfWeek,
    val startDate: LocalDate,
    val isFirstDayClickable: Boolean
)

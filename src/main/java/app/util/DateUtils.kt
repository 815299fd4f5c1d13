@file:JvmName("DateUtils")

package app.util

import logging.Logger
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import kotlin.math.ceil

// The Kotlin forms of the date and time helpers in CommonUtilsKt.java, as the Kotlin callers use them.

/** The date part (before any "T") read as yyyy-MM-dd; null text gives null. */
@Suppress("UNUSED_PARAMETER")
fun String?.parseDate(pattern: String = "yyyy-MM-dd"): LocalDate? =
    this?.split("T")?.first()?.let { LocalDate.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd")) }

/** "HH:MM:SS" in seconds; a malformed text is logged and gives 0. */
fun String.parseTimeToSeconds(): Int = try {
    val parts = split(":")
    parts[0].toInt() * 60 * 60 + parts[1].toInt() * 60 + parts[2].toInt()
} catch (e: Throwable) {
    Logger.error(e, "Error converting string time to seconds $this")
    0
}

/** Seconds in whole minutes, rounded up. */
fun Int.secondsToMinutes(): Int = ceil(this / 60.0).toInt()

/** Whether this date is today. */
fun LocalDate.isToday(): Boolean = LocalDate.now().until(this, ChronoUnit.DAYS) == 0L

/** The start of each week from this date on, up to the week holding today. */
fun getWeekBuckets(start: LocalDate): List<LocalDate> {
    Logger.debug("approximate conception date: $start")
    val now = LocalDate.now()
    var until = start.until(now, ChronoUnit.WEEKS)
    if (now.isBefore(start) && now.isBefore(start.plusWeeks(until).plusDays(6))) until++
    Logger.debug("getWeekBuckets weeks: $until")
    return if (until < 0) emptyList() else (0..until).map { start.plusWeeks(it) }
}

/** Midnight of this date in UTC, in epoch milliseconds. */
fun LocalDate.toEpochMillis(): Long = atStartOfDay().atOffset(org.threeten.bp.ZoneOffset.UTC).toInstant().toEpochMilli()

@file:JvmName("TimelineDateUtils")

package app.util

import logging.Logger
import org.threeten.bp.LocalDate
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date

// The Kotlin forms of the timeline's date, time and number helpers (CommonUtilsKt.java holds the
// Java statics), as the timeline callers use them.

/** The millis formatted in the device time zone. */
fun Long.formatDate(pattern: String): String = SimpleDateFormat(pattern).format(Date(this))

/** The local calendar date of the instant. */
fun Long.dateFromMillis(): LocalDate = LocalDate.parse(formatDate("yyyy-MM-dd"))

/** "HH:MM:SS" in milliseconds; a malformed text gives 0. */
fun String.timeToMillis(): Int = try {
    parseTimeToSeconds() * 1000
} catch (e: Throwable) {
    Logger.error(e, "Error converting string time to milliseconds $this")
    0
}

fun Double.celsiusToFahrenheit(): Double = this * 9 / 5 + 32

/** Two decimals at most, without trailing zeros ("63.5", "70"). */
fun Double.toTwoDecimals(): String =
    BigDecimal(this).setScale(2, RoundingMode.HALF_EVEN).stripTrailingZeros().toPlainString()

/** A body temperature rounded to one decimal. */
fun Double.roundTemperature(): Double = BigDecimal(this).setScale(1, RoundingMode.HALF_EVEN).toDouble()

/** The stepper's value as shown: whole numbers without decimals, others with one or two. */
fun Double.formatValue(): String = toTwoDecimals()

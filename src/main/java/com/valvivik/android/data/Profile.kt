/*
 * Holds a user's account, premium, email-preference and stage dates, and works out where the user
 * is in pregnancy, after birth or while trying to conceive. The stage comes from which date is
 * set. getCurrentDaysToGo turns that stage's date into a day count measured from today. The
 * calculate functions then map that count to a clamped day, week and day of week.
 */
package com.valvivik.android.data

import logging.Logger
import com.valvivik.android.domain.model.Interest
import kotlin.math.ceil
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

data class Profile(
    val userId: Long,
    val facebookId: String? = null,
    val googleId: String? = null,
    val firstName: String,
    val email: String,
    val pictureUrl: String? = null,
    val interests: List<Interest> = emptyList(),
    val studios: List<Any> = emptyList(),
    val fitnessJoinedDate: String? = null,
    val fitnessProfileId: Long?,
    val fitnessWeeklyGoal: Int? = null,
    val premiumEnabled: Boolean = false,
    val premiumTo: String? = null,
    val premiumFrom: String? = null,
    /** YYYY-MM-DD */
    val dateDue: String? = null, // If expecting
    /** YYYY-MM-DD */
    val dateBirth: String? = null, // If have child
    val tryingToConceiveDate: String? = null,
    val userDateBirth: String? = null,
    val emailDailyEnabled: Boolean = false,
    val emailWeeklyRecapEnabled: Boolean = false,
    val emailAnnouncementEnabled: Boolean = false,
    val miscarriage: String? = null,
    val consentCompliant: Boolean = false,
    val premiumType: Int? = null,
    val premiumCounter: Int? = null,
) {
    // Stage follows from which date is set: due date, then birth date, else trying to conceive
    val userType: Stage
        get() = if (dateDue != null) Stage.PREGNANT else if (dateBirth != null) Stage.NEW_MOM else Stage.TRYING_TO_CONCEIVE

    /**
     * For pregnant users this returns the days left until dateDue, which is negative once overdue.
     * For other stages it returns the days elapsed since the birth or conception date. A missing
     * or unparseable date lands in the catch, which returns 3.
     */
    fun getCurrentDaysToGo(today: LocalDate = LocalDate.now()): Int {
        return try {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            if (userType == Stage.PREGNANT) {
                val dueDate = LocalDate.parse(dateDue, formatter)
                val daysBetweenDue = today.until(dueDate, ChronoUnit.DAYS)
                daysBetweenDue.toInt()
            } else {
                val lastDate = LocalDate.parse(
                    if (userType == Stage.NEW_MOM) dateBirth else tryingToConceiveDate,
                    formatter
                )
                val daysBetweenLast = lastDate.until(today, ChronoUnit.DAYS)
                // A stage date in the future gives a negative count, for example -1 for tomorrow,
                // and this raises it to 1.
                maxOf(daysBetweenLast.toInt(), 1)
            }
        } catch (t: Throwable) {
            Logger.d(
                t,
                "Empty date for $userType on getCurrentDaysToGo() with userId $userId stage $userType dateDue $dateDue dateBirth $dateBirth tryingToConceiveDate $tryingToConceiveDate"
            )
            3
        }
    }

    fun calculateCurrentDay(daysToGo: Int): Int {
        var returnValue = daysToGo
        when (userType) {
            Stage.PREGNANT -> {
                // Days to go become days elapsed out of 259. For example, 59 days to go is day
                // 200, and 3 days overdue is day 262. Anything more than 10 days overdue stays at
                // 269, and more than 259 days to go gives 0.
                returnValue = when (returnValue) {
                    in 0..259 -> 259 - returnValue
                    in -10..-1 -> (returnValue * -1) + 259
                    in Int.MIN_VALUE..-11 -> 269
                    else -> 0
                }
            }
            Stage.NEW_MOM, Stage.TRYING_TO_CONCEIVE -> {
                // A count of 0 becomes 1, and anything outside 1..1095, whether negative or over
                // 1095, becomes 1095.
                returnValue = when (returnValue) {
                    0 -> 1
                    !in (1..1095) -> 1095
                    else -> returnValue
                }
            }
        }
        return returnValue
    }

    fun calculateCurrentWeek(daysToGo: Int): Int {
        // Pregnant weeks count back from 280 days with truncating division, so 70 days to go gives
        // (280-70)/7 = 30. Other stages round up, so day 8 is week 2.
        var returnValue =
            if (userType == Stage.PREGNANT) (280 - daysToGo) / 7 else ceil(daysToGo / 7.0).toInt()

        // Pregnant weeks are clamped to 3..41
        if (userType == Stage.PREGNANT) {
            if (returnValue > 41) returnValue = 41
            if (returnValue < 3) {
                returnValue = 3
            }
        }

        // Peg week 1 as minimum
        if (returnValue < 1) {
            returnValue = 1
        }
        return returnValue
    }

    fun calculateCurrentWeekDay(daysToGo: Int): Int {
        // For pregnant users, remainders 0..6 shift to 1..7, so 13 gives 7. For other stages, 14
        // gives 0, which the check below turns into 7.
        var returnValue = if (userType == Stage.PREGNANT) {
            (daysToGo % 7) + 1
        } else {
            daysToGo % 7 // 14 % 7 = 0
        }
        // A remainder of 0 is the last day of the week
        if (returnValue == 0) {
            returnValue = 7
        }
        return returnValue
    }

    /**
     * Each of these getters calls getCurrentDaysToGo, so every access reads the current date
     * again.
     */
    val currentDay: Int
        get() = calculateCurrentDay(getCurrentDaysToGo())

    val currentWeek: Int
        get() = calculateCurrentWeek(getCurrentDaysToGo())

    /**
     * The weekday is taken from the clamped currentDay, not from the raw count that
     * getCurrentDaysToGo returns.
     */
    val currentWeekDay: Int
        get() = calculateCurrentWeekDay(currentDay)

}

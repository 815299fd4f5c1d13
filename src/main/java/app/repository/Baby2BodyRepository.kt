/*
 * Wraps ApiService calls for force-update checks, push-notification settings and known issues, and
 * returns a Result instead of throwing. Exceptions are logged and become Result.Error.
 * Notification requests are built by the RequestMapper, and enabling notifications needs the FCM
 * token stored in shared preferences.
 */
package app.repository

import api.model.ApiService
import api.model.RequestMapper
import logging.Logger
import com.valvivik.android.data.KnownIssue
import com.valvivik.android.persistence.Baby2BodySharedPrefs
import org.threeten.bp.Clock
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.io.Serializable

class Baby2BodyRepository(private val sharedPreferences: Baby2BodySharedPrefs,
                          private val dispatcher: RequestMapper,
                          private val api: ApiService) {

    /**
     * Only an exception yields Error; a non-2xx response or a missing body both count as no forced
     * update.
     */
    suspend fun checkIfUpdatedIsNeeded(): Result<Serializable> {
        return try {
            val response = api.getForceUpdate()
            return if (response.isSuccessful) {
                Result.Success(response.body()?.isForceUpdate ?: false)
            } else {
                Result.Success(false)
            }
        } catch (e: Exception) {
            Logger.e(e, "Error checking for force update")
            Result.Error(e)
        }
    }

    suspend fun disableNotifications() : Result<Throwable> {
        return try {
            // Disabling sends a fixed midnight time with active false and no token argument;
            // success depends only on the call not throwing.
            val request =  dispatcher.toUpdateNotificationsRequest("00:00:00", active = false)
            api.updateNotifications(request)
            Result.Success(null)
        } catch (e: Exception) {
            Logger.e(e, "Error disabling push notifications from server")
            Result.Error(e)
        }
    }

    suspend fun enableNotifications(time: LocalTime) : Result<Throwable> {
        return try {
            val currentZoneId = ZoneId.systemDefault()
            val localDateTime = LocalDateTime.now(Clock.system(currentZoneId))
            val localDate = LocalDate.of(localDateTime.year, localDateTime.month, localDateTime.dayOfMonth)
            // Minutes and seconds are dropped, so 21:45 becomes 21:00 before the zone conversion.
            val localTimeFixed = LocalTime.of(time.hour, 0)
            val localDateTimeFixed = LocalDateTime.of(localDate, localTimeFixed)

            val utcZoneId = ZoneOffset.UTC
            // Today's date in the device zone fixes the offset, so daylight saving for the current
            // day is applied; for example, 21:00 at UTC+2 becomes 19:00 UTC.
            val zonedDateTime = ZonedDateTime.of(localDateTimeFixed, currentZoneId)
            val utcTime = zonedDateTime.withZoneSameInstant(utcZoneId).toLocalTime()

            // Without a stored token no request is sent and an Error is returned; with a token,
            // success depends only on updateNotifications not throwing.
            sharedPreferences.FCMToken?.run {
                val formatter = DateTimeFormatter.ofPattern("HH:mm:ss")
                val request =  dispatcher.toUpdateNotificationsRequest(utcTime.format(formatter), this, active = true)
                api.updateNotifications(request)
                Result.Success(null)
            } ?: Result.Error(Throwable("Empty FMC Token"))

        } catch (e: Exception) {
            Logger.e(e, "Error enabling push notifications from server")
            Result.Error(e)
        }
    }

    suspend fun getKnownIssues(): Result<Any?> {
        return try {
            val knownIssuesResponse= api.getKnownIssues()
            // Only the first result is used; an empty or null list gives Success(null).
            Result.Success(knownIssuesResponse.results?.firstOrNull()?.run {
                KnownIssue(userMessage)
            }
            )
        } catch (e: Throwable) {
            Logger.e(e, "Error getting known issues")
            Result.Error(e)
        }
    }
}

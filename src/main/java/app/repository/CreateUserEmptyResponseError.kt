/*
 * Logs the empty create-user response body as an error and returns a Result.Error whose throwable
 * carries only a fixed message, not the body.
 */
package app.repository

import com.valvivik.android.data.ProfileDataModel
import logging.Logger
import retrofit2.Response

class CreateUserEmptyResponseError(private val response: Response<ProfileDataModel>) :
    () -> Result<Throwable> {
    override fun invoke(): Result<Throwable> {
        val message: String = "Error creating user. Empty response " + response.body() + " "
        Logger.e(message)
        return Result.Error(Throwable("Error creating user."))
    }
}

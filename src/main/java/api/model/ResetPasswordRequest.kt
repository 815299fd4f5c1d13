package api.model

import com.google.gson.annotations.SerializedName

/**
 * Carries the user's password to confirm deleting the account.
 */
data class ResetPasswordRequest(
    @SerializedName("password") val password: String
)

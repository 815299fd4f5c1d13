package api.model

import com.google.gson.annotations.SerializedName

/**
 * Carries the user's password to confirm a data export.
 */
data class ChangePasswordRequest(
    @SerializedName("password") val password: String
)

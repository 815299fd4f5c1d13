package api.model

import com.google.gson.annotations.SerializedName

/**
 * Body of the email login call.
 */
data class LogInUserRequest(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String
)

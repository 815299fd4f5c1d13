package api.model

import com.google.gson.annotations.SerializedName

/**
 * Answer of the login, registration and social sign-in calls: `key` is the auth token.
 */
data class RegisterResponse(
    @SerializedName("key") val key: String
)

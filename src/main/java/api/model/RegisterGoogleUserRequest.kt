/*
 * Sign-up body carrying the token under the JSON key access_token.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class RegisterGoogleUserRequest(
    @SerializedName("access_token") val accessToken: String
)

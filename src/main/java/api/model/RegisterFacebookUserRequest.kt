/*
 * Sign-up body in which facebookToken is sent under the JSON key access_token.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class RegisterFacebookUserRequest(
    @SerializedName("access_token") val facebookToken: String
)

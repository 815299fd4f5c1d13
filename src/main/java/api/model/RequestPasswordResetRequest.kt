/*
 * Body carrying the email address for a password reset request.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class RequestPasswordResetRequest(
    @SerializedName("email") val email: String
)

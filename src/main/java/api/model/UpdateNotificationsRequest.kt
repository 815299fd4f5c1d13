/*
 * enabled defaults to false and platform to "android", so callers can pass just time and token.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class UpdateNotificationsRequest(
    @SerializedName("notification_time") val time: String?,
    @SerializedName("token") val token: String? = null,
    @SerializedName("notification_enabled") val enabled: Boolean? = false,
    @SerializedName("platform") val platform: String? = "android"
)

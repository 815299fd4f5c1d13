package api.model

/**
 * `time` has no default and must always be passed, even as null. `enabled` defaults to false
 * rather than null, and `platform` defaults to "android".
 */
data class UpdateNotificationsRequest(
    @sd.b_2("notification_time") val time: String?,
    @sd.b_2("token") val token: String? = null,
    @sd.b_2("notification_enabled") val enabled: Boolean? = false,
    @sd.b_2("platform") val platform: String? = "android"
)

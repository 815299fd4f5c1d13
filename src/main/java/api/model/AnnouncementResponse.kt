package api.model

import com.google.gson.annotations.SerializedName

/**
 * A known issue announced to the users.
 */
data class AnnouncementResponse(
    @SerializedName("user_message") val userMessage: String
)

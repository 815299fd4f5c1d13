package api.model

import com.google.gson.annotations.SerializedName

/**
 * A named item of the profile, such as an interest.
 */
data class NameResponse(
    @SerializedName("name") val name: String?
)

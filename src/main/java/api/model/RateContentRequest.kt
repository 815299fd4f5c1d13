/*
 * Rating body in which the lessonId property is sent under the JSON key content_id.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class RateContentRequest(
    @SerializedName("content_id") val lessonId: Int,
    @SerializedName("rating") val rating: Int,
    @SerializedName("reason") val reason: String
)

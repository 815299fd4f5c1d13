/*
 * Gson maps the consent forms page onto ConsentEntry objects, and the results array holds one
 * entry per consent form.
 */
package api.model

import com.google.gson.annotations.SerializedName

/**
 * The consent forms page; keys of each entry as in ConsentDataModel.
 */
data class ConsentResponse(
    @SerializedName("results") val results: List<ConsentEntry>
) {
    /**
     * One consent form; the JSON keys required, active and consentCompliant are read into the
     * is-prefixed properties.
     */
    data class ConsentEntry(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("content") val content: String,
        @SerializedName("required") val isRequired: Boolean,
        @SerializedName("active") val isActive: Boolean,
        @SerializedName("consentCompliant") val isConsentCompliant: Boolean,
        @SerializedName("created") val created: String,
        @SerializedName("updated") val updated: String
    )
}

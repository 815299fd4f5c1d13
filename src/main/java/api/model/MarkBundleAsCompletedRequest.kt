package api.model

import com.google.gson.annotations.SerializedName

/**
 * Marks whole bundles (a story or a workout) as completed.
 */
data class MarkBundleAsCompletedRequest(
    @SerializedName("bundles") val bundles: List<BundleIdEntry>
) {
    data class BundleIdEntry(
        @SerializedName("id") val id: Int
    )
}

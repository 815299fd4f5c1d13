/*
 * Wraps a list of activity completions, which may be null, under the completions key.
 */
package api.model

import com.google.gson.annotations.SerializedName
import com.valvivik.android.data.UserActivityCompletion

class CompletedBundlesRequest(
    @SerializedName("completions") val completions: List<UserActivityCompletion>?
)

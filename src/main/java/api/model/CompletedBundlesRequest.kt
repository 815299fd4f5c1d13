package api.model

import com.valvivik.android.data.UserActivityCompletion

/**
 * A null `completions` is accepted as given.
 */
class CompletedBundlesRequest(
    @sd.b_2("completions") val completions: List<UserActivityCompletion>?
)

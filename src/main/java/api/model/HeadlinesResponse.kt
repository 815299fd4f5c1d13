/*
 * Headlines and stage as the server sends them; Gson leaves either field null when its key is
 * missing.
 */
package api.model

import com.google.gson.annotations.SerializedName
import com.valvivik.android.data.HeadlineDataModel

data class HeadlinesResponse(
    @SerializedName("headlines") val headlines: List<HeadlineDataModel>?,
    @SerializedName("stage") val stage: String?
)

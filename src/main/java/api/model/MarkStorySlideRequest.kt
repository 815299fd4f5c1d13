package api.model

import com.google.gson.annotations.SerializedName

/**
 * Marks story slides as shown: each entry names the slide's content and its story.
 */
data class MarkStorySlideRequest(
    @SerializedName("contents") val contents: List<SlideProgressEntry>
) {
    data class SlideProgressEntry(
        @SerializedName("content_id") val contentId: Int,
        @SerializedName("top_level_id") val topLevelId: Int
    )
}

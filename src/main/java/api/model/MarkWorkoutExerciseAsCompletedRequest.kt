/*
 * Gson body that marks one workout exercise as completed, with each entry locating the exercise in
 * the plan.
 */
package api.model

import com.google.gson.annotations.SerializedName

/**
 * Marks one exercise of a workout bundle as completed.
 */
data class MarkWorkoutExerciseAsCompletedRequest(
    @SerializedName("contents") val contents: List<ExerciseProgressEntry>
) {
    /**
     * Names the exercise by content id and top-level id, plus its week and its position.
     */
    data class ExerciseProgressEntry(
        @SerializedName("content_id") val contentId: Int,
        @SerializedName("top_level_id") val topLevelId: Int,
        @SerializedName("week") val week: Int,
        @SerializedName("position") val position: Int
    )
}

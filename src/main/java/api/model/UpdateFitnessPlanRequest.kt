/*
 * A data class, so RequestMapper can build it step by step with copy; every field defaults to
 * null, and only exercise_goal_per_week is numeric.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class UpdateFitnessPlanRequest(
    @SerializedName("current_expecting") val currentExpecting: String? = null,
    @SerializedName("during_preg_i_exercised") val exerciseDuringPregnancy: String? = null,
    @SerializedName("during_preg_i_had_a") val birthType: String? = null,
    @SerializedName("exercise_goal_per_week") val goalPerWeek: Int? = null,
    @SerializedName("current_exercise") val currentExercise: String? = null,
    @SerializedName("pregnancy_count") val pregnancyCount: String? = null,
    @SerializedName("fitness_level") val fitnessLevel: String? = null
)

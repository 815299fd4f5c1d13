package api.model

import com.google.gson.annotations.SerializedName
import com.valvivik.android.domain.model.BirthType
import com.valvivik.android.domain.model.FitnessLevel
import com.valvivik.android.domain.model.FitnessPlan

/**
 * The user's fitness profile as the server keeps it: the answers of UpdateFitnessPlanRequest, plus
 * when it was made and the plan's current week.
 */
data class UserFitnessProfile(
    @SerializedName("current_expecting") val currentExpecting: String? = null,
    @SerializedName("during_preg_i_exercised") val exerciseDuringPregnancy: String? = null,
    @SerializedName("during_preg_i_had_a") val birthType: String? = null,
    @SerializedName("exercise_goal_per_week") val goalPerWeek: Int? = null,
    @SerializedName("current_exercise") val currentExercise: String? = null,
    @SerializedName("pregnancy_count") val pregnancyCount: String? = null,
    @SerializedName("fitness_level") val fitnessLevel: String? = null,
    @SerializedName("date_added") val dateAdded: String? = null,
    @SerializedName("current_week") val currentWeek: Int? = null
) {
    /**
     * fitness_level holds a FitnessLevel name ("Beginner"...) and during_preg_i_had_a a BirthType
     * name in lower case ("vaginal_birth", "c_section"), as the plan setup sends them.
     */
    fun toDomainModel(): FitnessPlan = FitnessPlan(
        goalPerWeek = goalPerWeek ?: 0,
        currentExpecting = currentExpecting,
        exerciseDuringPregnancy = exerciseDuringPregnancy,
        fitnessLevel = FitnessLevel.values().firstOrNull { it.name.equals(fitnessLevel, true) }
            ?: FitnessLevel.Beginner,
        currentExercise = currentExercise,
        dateAdded = dateAdded,
        pregnancyCount = pregnancyCount,
        birthType = BirthType.values().firstOrNull { it.name.equals(birthType, true) },
        currentWeek = currentWeek ?: 1
    )
}

package api.model

/**
 * Every field defaults to null so a request can carry only the answers being changed. The same
 * body is sent by both PUT and POST on the fitness profile path.
 */
data class UpdateFitnessPlanRequest(
    @sd.b_2("current_expecting") val currentExpecting: String? = null,
    @sd.b_2("during_preg_i_exercised") val exerciseDuringPregnancy: String? = null,
    @sd.b_2("during_preg_i_had_a") val birthType: String? = null,
    @sd.b_2("exercise_goal_per_week") val goalPerWeek: Int? = null,
    @sd.b_2("current_exercise") val currentExercise: String? = null,
    @sd.b_2("pregnancy_count") val pregnancyCount: String? = null,
    @sd.b_2("fitness_level") val fitnessLevel: String? = null
)

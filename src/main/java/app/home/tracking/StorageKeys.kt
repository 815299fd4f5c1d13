package app.home.tracking

/**
 * prevTemperature and prevWeight are built with k, the rest with v; keep that split when adding
 * keys.
 */
object StorageKeys {
    val userGoalSummary = r.a_2.v("USER_GOAL_SUMMARY")
    val weeklyExtraWorkoutBundlePlan = r.a_2.v("WEEKLY_EXTRA_WORKOUT_BUNDLE_PLAN")
    val weeklyWorkoutBundlePlan = r.a_2.v("WEEKLY_WORKOUT_BUNDLE_PLAN")
    val userProfile = r.a_2.v("USER_PROFILE")
    val fitnessPlan = r.a_2.v("FITNESS_PLAN")
    val weight = r.a_2.v("weight")
    val temperature = r.a_2.v("temperature")
    val prevTemperature = r.a_2.k("prev_temperature")
    val prevWeight = r.a_2.k("prev_weight")
}

/*
 * Declares seven keys whose lowercase, underscored names Enum.name returns exactly as written.
 */
package com.valvivik.android.data

enum class FitnessPlanUpdateKey {
    current_exercise,
    current_expecting,
    during_preg_i_had_a,
    during_preg_i_exercised,
    exercise_goal_per_week,
    pregnancy_count,
    fitness_level
}

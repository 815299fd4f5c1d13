/*
 * Defines typed DataStore Preferences keys. Most values are stored as strings, and the previous
 * temperature and weight as doubles. The key name strings identify stored entries, so changing one
 * leaves existing saved data unreachable under the new key.
 */
package app.home.tracking

import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object StorageKeys {
    val userGoalSummary = stringPreferencesKey("USER_GOAL_SUMMARY")
    val weeklyExtraWorkoutBundlePlan = stringPreferencesKey("WEEKLY_EXTRA_WORKOUT_BUNDLE_PLAN")
    val weeklyWorkoutBundlePlan = stringPreferencesKey("WEEKLY_WORKOUT_BUNDLE_PLAN")
    val userProfile = stringPreferencesKey("USER_PROFILE")
    val fitnessPlan = stringPreferencesKey("FITNESS_PLAN")
    val weight = stringPreferencesKey("weight")
    val temperature = stringPreferencesKey("temperature")
    val prevTemperature = doublePreferencesKey("prev_temperature")
    val prevWeight = doublePreferencesKey("prev_weight")
}

/*
 * Records one finished workout in the stored goal summary. It reads and decodes the JSON, adds one
 * to the workout count and the given duration to the total, then writes the result back under the
 * same key.
 */
package app.persistence

import androidx.datastore.preferences.core.MutablePreferences
import app.home.tracking.StorageKeys
import com.valvivik.android.data.GoalSummary
import com.google.gson.Gson
import logging.Logger

class UpdateWorkoutDoneAction(val workoutDuration:Int) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        val sValue: String? = prefs[StorageKeys.userGoalSummary]
        val goalSummary: GoalSummary? = JsonDeserializer.fromJson(sValue, GoalSummary::class.java)
        // When decoding yields null, the call only logs, and the preferences stay unchanged, so
        // this workout is not counted.
        if (goalSummary == null) {
            Logger.error("GoalSummary is null and can't be updated")
        } else {
            // Weekly fields and join date are copied as they are. For example, 4 workouts
            // totalling 120 with a workoutDuration of 30 become 5 workouts totalling 150.
            val updatedGoalSummary = GoalSummary(
                weeklyGoalsDone = goalSummary.weeklyGoalsDone,
                weeklyGoalsLeft = goalSummary.weeklyGoalsLeft,
                workoutsDone = goalSummary.workoutsDone + 1,
                workoutDuration = goalSummary.workoutDuration + workoutDuration,
                userJoinDate = goalSummary.userJoinDate
            )

            val json = Gson().toJson(updatedGoalSummary)
            prefs[StorageKeys.userGoalSummary] = json
        }
    }
}

/*
 * Carries weekly goal counts, workout totals and the join date as a string.
 */
package com.valvivik.android.data

data class GoalSummary(
    val weeklyGoalsDone: Int,
    val weeklyGoalsLeft: Int,
    val workoutsDone: Int,
    val workoutDuration: Int,
    val userJoinDate: String
)

/*
 * The ordinals serve as adapter view types and are mapped back through values().
 */
package app.ui

enum class SummaryType {
    WEEKLY_GOAL, NEXT_PLAN_DATE, EXERCISE_TIME, EXERCISES_COMPLETED
}

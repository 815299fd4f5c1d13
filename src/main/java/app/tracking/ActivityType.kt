/*
 * Lists the kinds of tracked activity, each paired with a hyphenated string key.
 */
package app.tracking

enum class ActivityType(val key: String) {
    WaterIntake("water-intake"),
    Weight("weight"),
    BreathingExercise("breathing-exercise"),
    /**
     * Here the key text differs from the constant name.
     */
    AlleVikExercise("pelvic-floor-exercise"),
    WorkoutSession("workout-session"),
    Journal("journal"),
    PhotoJournal("photo-journal"),
    BodyTemperature("body-temperature"),
    CycleTracking("cycle-tracking"),
    DailyBite("daily-bite");

}

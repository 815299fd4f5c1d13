package app.tracking

enum class ActivityType(private val key: String) {
    WaterIntake("water-intake"),
    Weight("weight"),
    BreathingExercise("breathing-exercise"),
    AlleVikExercise("pelvic-floor-exercise"),
    WorkoutSession("workout-session"),
    Journal("journal"),
    PhotoJournal("photo-journal"),
    BodyTemperature("body-temperature"),
    CycleTracking("cycle-tracking"),
    DailyBite("daily-bite");

    /**
     * The key is a hyphenated string that differs from the constant's name, e.g. WaterIntake gives
     * "water-intake".
     */
    fun getKey() = key
}

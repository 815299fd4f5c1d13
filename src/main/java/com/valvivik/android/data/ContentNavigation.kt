/*
 * Each constant's text equals its name. toEntity matches the incoming name against text, so
 * spelling and case must match exactly.
 */
package com.valvivik.android.data

enum class ContentNavigation(val text: String) {
    Home("Home"),
    FitnessStudio("FitnessStudio"),
    Discover("Discover"),
    Account("Account"),
    Paywall("Paywall"),
    BreathingExercise("BreathingExercise"),
    Web("Web"),
    SwitchUser("SwitchUser"),
    AlleVikExercise("AlleVikExercise")
}

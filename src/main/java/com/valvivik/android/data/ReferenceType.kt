/*
 * Defines fourteen fixed reference kinds; each constant passes a label string to the constructor,
 * and that label can differ from its name, as in FitnessStudioOnboarding.
 */
package com.valvivik.android.data

enum class ReferenceType(label: String) {
    Paywall("Paywall"),
    Discover("Discover"),
    Account("Account"),
    FitnessStudio("Fitness Studio"),
    FitnessStudioOnboarding("FS - Onboarding"),
    EvveNex("EvveNex"),
    Kitchen("Kitchen"),
    SignUp("Sign Up"),
    BreathingExercise("Breathing Exercise"),
    AlleVikExercise("Pelvic Floor Exercise"),
    Home("Home"),
    Bookmarks("Bookmarks"),
    DeepLink("DeepLink"),
    Stories("Stories")
}

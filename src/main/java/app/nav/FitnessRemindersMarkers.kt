package app.nav

/** The reminders are set outside plan setup: back to where the screen was opened from. */
object NavigateBack : Marker

/** Plan setup is done for a premium user: back to the fitness studio. */
object NavigateToFitness : Marker

/** Plan setup is done for a user without premium: on to the paywall. */
object OnboardingCompleteForFO : Marker

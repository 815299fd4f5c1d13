/*
 * Closed set of one-shot navigation outcomes posted after the fitness plan is submitted.
 */
package obtetra

sealed class SetupFitnessPlanState {
    object NavigateToDone : SetupFitnessPlanState()
    object ShowError : SetupFitnessPlanState()
}

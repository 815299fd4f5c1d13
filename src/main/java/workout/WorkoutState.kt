/*
 * Lists the three card states that FitnessWorkoutsAdapter turns into an action label and check
 * visibility.
 */
package workout

enum class WorkoutState {
    Start,
    Completed,
    Resume
}

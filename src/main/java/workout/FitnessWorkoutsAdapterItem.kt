/*
 * Describes one workout card, whose mutable state drives its label and check mark and whose
 * bundleId is what a tap reports.
 */
package workout

data class FitnessWorkoutsAdapterItem(
    val title: String,
    val name: String,
    val type: String?,
    val imageUrl: String?,
    var state: WorkoutState,
    val bundleId: Int
)

/*
 * Groups one week's summary overviews and activities; both lists can be replaced after creation,
 * and the entry starts enabled.
 */
package app.tracking

data class TimeLineModel(
    val id: Int,
    val weekNumber: Int,
    val weekSummary: String,
    var overviews: List<Overview>,
    var activities: List<Activity>,
    var isEnabled: Boolean = true
) {

    override fun toString(): String {
        return "TimeLineModel(id=$id, weekNumber=$weekNumber, weekSummary=$weekSummary, overviews=$overviews, activities=$activities, isEnabled=$isEnabled)"
    }
}

/*
 * Carries one activity change, tagged insert, delete or update, together with the overviews that
 * go with it.
 */
package app.tracking

data class TimeLinePayload(
    val type: SyncOperation,     //Type of operation
    val activity: Activity,
    val activityOverviews: List<Overview>
) {
    override fun toString(): String {
        return "TimeLinePayload(type=$type, activity=$activity, activityOverviews=$activityOverviews)"
    }
}

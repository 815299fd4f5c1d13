/*
 * Weekly goal row carrying completed and pending workout counts; null counts are drawn as zero.
 */
package app.ui

class WeeklyGoalItem(title: String?,
                      subtitle: String?,
                      type: SummaryType,
                      val completed: Int?,
                      val pending: Int?) : SummaryItem(title, subtitle, type) {
}

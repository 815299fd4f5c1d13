/*
 * Filters each list the timeline data source emits, so use case collectors receive only
 * completions passing the activity checks below.
 */
package app.timeline.repository

import com.valvivik.android.data.repository.TimeLineRepo as TimelineDataSource
import com.valvivik.android.domain.model.user_completions.UserActivityCompletionDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetTimelineUseCaseImp(
    private val dataSource: TimelineDataSource
) : GetTimelineUseCase {
    // Keeps completions allowed on the timeline, except those of the listed activity types
    override val timeLine: Flow<List<UserActivityCompletionDomain>>
        get() = dataSource.getTimeLine().map { it.filter { timeline -> timeline.activity?.isAllowedOnTimeline == true && timeline.activity?.key !in listOf(
            "cycle-tracking",
            "recipe",
            "photo-journal",
            "pelvic-floor-exercise",
            "breathing-exercise"
        )} }
}

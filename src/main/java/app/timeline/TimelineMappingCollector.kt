/*
 * Sits between the completions flow and a timeline collector. Each completion list is stored on
 * the view model, turned into timeline models by buildTimeline and then emitted downstream.
 */
package app.timeline

import app.tracking.TimeLineModel
import com.valvivik.android.domain.model.user_completions.UserActivityCompletionDomain
import com.valvivik.android.ui.timeline.TimeLineViewModel
import kotlinx.coroutines.flow.FlowCollector

class TimelineMappingCollector(
    val downstream: FlowCollector<List<TimeLineModel>>,
    val viewModel: TimeLineViewModel
) : FlowCollector<List<UserActivityCompletionDomain>> {
    override suspend fun emit(value: List<UserActivityCompletionDomain>) {
        viewModel.completions = value
        downstream.emit(viewModel.buildTimeline(value))
    }
}

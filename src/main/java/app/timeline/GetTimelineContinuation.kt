/*
 * Collects the data store's timeline until that flow ends. TimelineMappingCollector maps each
 * completion list to timeline models, and the result is posted as Empty or as Content.
 */
package app.timeline

import app.tracking.TimeLineModel
import com.valvivik.android.ui.timeline.TimeLineViewModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun TimeLineViewModel.getTimeline() {
    dataStore.timeLine
        .collect(TimelineMappingCollector(object : FlowCollector<List<TimeLineModel>> {
            override suspend fun emit(value: List<TimeLineModel>) {
                // Because postValue is used, the new state is delivered on the main thread, and a
                // newer post can replace one that was not yet delivered.
                mutableUiState.postValue(if (value.isEmpty()) TimeLineViewModel.UiState.Empty
                else TimeLineViewModel.UiState.Content(value))
            }

        }, this))
}

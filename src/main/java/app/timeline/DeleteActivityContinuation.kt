/*
 * Deletes a completion, setting events to Idle first and then to ErrorEvent when the repository
 * returns false, otherwise to Refreshed.
 */
package app.timeline

import com.valvivik.android.ui.timeline.TimeLineViewModel

suspend fun TimeLineViewModel.deleteActivity(completionId: Int) {
    mutableEvents.value = TimeLineViewModel.Event.Idle
    val result = contentRepository.delete(completionId)
    mutableEvents.value = if (!result) TimeLineViewModel.Event.ErrorEvent
    else TimeLineViewModel.Event.Refreshed
}

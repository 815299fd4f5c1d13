/*
 * Suspends while collecting the progress view's story state and redraws on each tick, but only
 * while the view is playing.
 */
package app.ui

import com.valvivik.android.core.ui.Baby2BodyStoryProgress

public suspend fun collectStoryState(progress: Baby2BodyStoryProgress) {
    progress.storyState.collect(
        FilteredFlowCollector(
            TickCollector(progress),
            progress
        )
    )
}

/*
 * Flow collector that logs the progress view's step, progress and current slide on each emission,
 * then invalidates the view on the main dispatcher. It suspends until that switch to the main
 * dispatcher completes.
 */
package app.ui

import logging.Logger
import com.valvivik.android.core.ui.Baby2BodyStoryProgress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

public class TickCollector(val progress: Baby2BodyStoryProgress) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        Logger.log("tick progressSte: ${progress.progressStep} currentProgress: ${progress.progress} currentSlide: ${progress.currentSlide}")
        withContext(Dispatchers.Main) {
            progress.invalidate()
        }
    }
}

/*
 * Submits all saved setup answers and turns the result into a one-shot navigation event, hiding
 * the progress indicator only on failure.
 */
package obtetra

import android.view.View
import app.nav.SingleUse
import app.repository.Result
import com.valvivik.android.ui.fitnessplanseetup.SetupFitnessPlanViewModel

suspend fun SetupFitnessPlanViewModel.onUpdateFitnessPlan() {
    val values = getSetupMap().values.toList()
    // Any other result kind posts nothing, so the progress indicator stays as it was.
    when (val result = setupRepository.updateFitnessPlan(values)) {
        is Result.Success -> {
            setupRepository.cache.sharedPrefs.clearObteTraState()
            // Uses postValue rather than value because the caller runs this on Dispatchers.IO, off
            // the main thread.
            mutableNavigationEvent.postValue(SingleUse(SetupFitnessPlanState.NavigateToDone))
        }
        is Result.Error, is Result.ErrorMessage -> {
            mutableProgress.postValue(View.GONE)
            mutableNavigationEvent.postValue(SingleUse(SetupFitnessPlanState.ShowError))
        }
        else -> Unit
    }
}

package obtetra

import android.view.View
import app.event.Event
import app.repository.Result4
import com.valvivik.android.ui.fitnessplanseetup.SetupFitnessPlanViewModel

suspend fun SetupFitnessPlanViewModel.onUpdateFitnessPlan() {
    // Sends all selected options in the map's iteration order.
    val values = optionsSelected.values.toList()
    when (val result = setupRepository.updateFitnessPlan(values)) {
        is Result4.Success -> {
            // Saved setup state is cleared only after a successful update.
            setupRepository.cache.preferences.clearObteTraState()
            mutableNavigationEvent.k(Event(SetupFitnessPlanState.NavigateToDone))
        }
        is Result4.Failure, Result4.Loading, Result4.Empty, Result4.Idle, is Result4.ErrorMessage -> {
            // Other listed results hide the progress and show the error.
            mutableProgress.k(View.GONE)
            mutableNavigationEvent.k(Event(SetupFitnessPlanState.ShowError))
        }
        else -> Unit
    }
}

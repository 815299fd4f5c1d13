/*
 * Reacts to UiState changes from the activity-update view model for the journal log screen.
 * Loading shows the loader. Failure and Success both hide it: Failure then raises an error dialog,
 * and Success hands the saved activity back as a fragment result before leaving the screen.
 * Started only fills the hint with the activity's goal points.
 */
package app.timeline

import android.app.AlertDialog
import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.loading.LoadingIndicators
import com.valvivik.android.R
import com.valvivik.android.ui.timeline.JournalLogFragment
import com.valvivik.android.ui.timeline.UpdateUserActivityViewModel

class JournalLogObserver<T>(private val fragment: JournalLogFragment) : Observer<T> {

  override fun onChanged(value: T) {
    // Any other value type throws a ClassCastException here, so only UiState values should be
    // observed.
    val state = value as UpdateUserActivityViewModel.UiState

    when (state) {
      is UpdateUserActivityViewModel.UiState.Started -> fragment.binding?.run {
        hint.text = fragment.getString(R.string.add_points_to_goal_hint, state.activity.goalPoints)
      }
      UpdateUserActivityViewModel.UiState.Failure -> {
        fragment.binding?.loader?.let { loader -> LoadingIndicators.hide(loader) }

        AlertDialog.Builder(fragment.requireContext())
          .also { builder ->
            builder.setTitle(fragment.getString(R.string.generic_error_title))
            builder.setMessage(fragment.getString(R.string.generic_error_message))
            builder.setPositiveButton(android.R.string.ok, JournalDismissListener)
          }
          .show()
      }
      UpdateUserActivityViewModel.UiState.Loading -> fragment.binding?.loader?.let { loader -> LoadingIndicators.show(loader) }
      is UpdateUserActivityViewModel.UiState.Success -> {
        fragment.binding?.loader?.let { loader -> LoadingIndicators.hide(loader) }

        // The result must be set before navigateUp so that the previous screen receives the
        // activity under the "log_successful" key.
        Bundle().apply { putSerializable("log_successful", state.activity) }.also { b ->
          fragment.setFragmentResult("log_successful", b)
        }

        fragment.findNavController().navigateUp()
      }
    }
  }
}

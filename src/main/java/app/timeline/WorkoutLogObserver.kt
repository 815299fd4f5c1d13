/*
 * Reacts to UiState changes for the workout log screen. Started fills three pickers from the
 * activity's answers and the fragment's labels and values. Loading shows the loader, and Failure
 * hides it and shows an error dialog. Success hides it, returns the saved activity as a fragment
 * result, then leaves the screen.
 */
package app.timeline

import android.app.AlertDialog
import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.loading.LoadingIndicators
import app.tracking.Label
import com.valvivik.android.R
import com.valvivik.android.ui.timeline.UpdateUserActivityViewModel
import com.valvivik.android.ui.timeline.WorkoutLogFragment

class WorkoutLogObserver<T>(private val fragment: WorkoutLogFragment) : Observer<T> {

  override fun onChanged(value: T) {
    val state = value as UpdateUserActivityViewModel.UiState

    when (state) {
      is UpdateUserActivityViewModel.UiState.Started -> fragment.binding?.run {
        // Needs at least one answer, and the last answer must be a Label, since the first element
        // of the reversed list is cast and read.
        val answers = state.activity.activityAnswerList
        val reversed = answers.asReversed()

        // Index 0 of the reversed list is also the answer picker's initial selection, so
        // selectedId matches what the picker shows.
        fragment.selectedId = (reversed[0] as Label).id

        fragment.run {
          // labels needs at least 16 entries; index 15 is both the formatted selectedLabel and the
          // label picker's initial selection.
          selectedLabel = formatLabel(labels[15])

          answerPicker.data = reversed
          valuePicker.data = values
          labelPicker.data = labels
          answerPicker.setSelectedIndex(0, false)
          labelPicker.setSelectedIndex(15, false)
          valuePicker.setSelectedIndex(0, false)
        }
      }
      UpdateUserActivityViewModel.UiState.Failure -> {
        fragment.binding?.loader?.let { loader -> LoadingIndicators.hide(loader) }

        AlertDialog.Builder(fragment.requireContext())
          .also { builder ->
            builder.setTitle(fragment.getString(R.string.generic_error_title))
            builder.setMessage(fragment.getString(R.string.generic_error_message))
            builder.setPositiveButton(android.R.string.ok, WorkoutDismissListener)
          }
          .show()
      }
      UpdateUserActivityViewModel.UiState.Loading -> fragment.binding?.loader?.let { loader -> LoadingIndicators.show(loader) }
      is UpdateUserActivityViewModel.UiState.Success -> {
        fragment.binding?.loader?.let { loader -> LoadingIndicators.hide(loader) }

        Bundle().apply { putSerializable("log_successful", state.activity) }.also { b ->
          fragment.setFragmentResult("log_successful", b)
        }

        fragment.findNavController().navigateUp()
      }
    }
  }
}

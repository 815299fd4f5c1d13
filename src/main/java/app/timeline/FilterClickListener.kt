/*
 * Opens the date picker with the fragment's pickerConfig, starting at the view model's computed
 * start date, and hands the picked day back to the view model.
 */
package app.timeline

import android.view.View
import app.activitylog.DatePickerParams
import com.valvivik.android.ui.timeline.ActivityLogCountFragment
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

class FilterClickListener(private val fragment: ActivityLogCountFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // For example, a pick reported as 10:30 UTC on a day becomes that day at 00:00, whatever
        // the device time zone is.
        DatePickerParams.showDatePicker(
            fragment.pickerConfig,
            fragment.childFragmentManager,
            fragment.viewModel.computeStartDate()
        ) {
            // the picker reports UTC millis; keep only the picked day
            fragment.viewModel.setSelectedDate(
                LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneOffset.UTC).toLocalDate().atStartOfDay()
            )
        }
    }
}

/*
 * Once the date picker is dismissed, removes its dismiss and positive-button listeners, so the
 * picker keeps no callbacks afterwards.
 */
package app.activitylog

import android.content.DialogInterface
import com.google.android.material.datepicker.MaterialDatePicker

class DatePickerDismissListener(
    private val picker: MaterialDatePicker<Long>,
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        picker.clearOnDismissListeners()
        picker.clearOnPositiveButtonClickListeners()
    }
}

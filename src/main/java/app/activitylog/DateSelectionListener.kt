/*
 * Handles the date picker's OK button. It casts the selection to epoch milliseconds, stores it as
 * the params' selected date and passes the same value to onSelected.
 */
package app.activitylog

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import java.util.Date

class DateSelectionListener<S>(
    private val params: DatePickerParams,
    private val onSelected: (Long) -> Unit,
) : MaterialPickerOnPositiveButtonClickListener<S> {
    @Suppress("UNCHECKED_CAST")
    override fun onPositiveButtonClick(selection: S) {
        val selectionLong = selection as Long
        params.selectedDate = Date(selectionLong)
        onSelected(selectionLong)
    }
}

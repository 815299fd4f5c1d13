/*
 * Holds a date picker's title, theme and last chosen date, and shows a Material date picker
 * limited to the days from a given start date up to today. On OK, DateSelectionListener writes the
 * chosen day back into the params and calls onSelected. The next showDatePicker call with the same
 * params then opens on that day. The dismiss listener clears both callbacks from the picker.
 */
package app.activitylog

import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.fragment.app.FragmentManager
import app.timeline.StartDateValidator as B2BDateValidator
import app.util.toEpochMillis
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Date
import org.threeten.bp.LocalDate

class DatePickerParams(
    @param:StringRes @field:StringRes val title: Int,
    @param:StyleRes @field:StyleRes val theme: Int,
) {

    /**
     * Null until the user confirms a day; after that it becomes the picker's initial selection
     * instead of today.
     */
    var selectedDate: Date? = null

    companion object {
        fun showDatePicker(
            params: DatePickerParams,
            fragmentManager: FragmentManager,
            date: LocalDate,
            tag : String = "date_picker",
            onSelected: (Long) -> Unit,
        ) {
            val todayMillis: Long = MaterialDatePicker.todayInUtcMilliseconds()
            val constraintsBuilder = CalendarConstraints.Builder()
                .setStart(date.toEpochMillis())
                .setEnd(todayMillis)
                .setValidator(B2BDateValidator(date))

            val picker: MaterialDatePicker<Long> = MaterialDatePicker.Builder.datePicker()
                .setCalendarConstraints(constraintsBuilder.build())
                .setTitleText(params.title)
                .setSelection(params.selectedDate?.time ?: todayMillis)
                .setTheme(params.theme)
                .build()

            picker.show(fragmentManager, tag)
            picker.addOnPositiveButtonClickListener(
                DateSelectionListener<Long>(params, onSelected)
            )
            picker.addOnDismissListener(DatePickerDismissListener(picker))
        }
    }
}

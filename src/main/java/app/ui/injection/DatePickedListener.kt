package app.ui.injection

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.valvivik.android.ui.more.fragments.EditProfileFragment
import org.threeten.bp.LocalDate

/**
 * Edit profile's date picker result: the picked day (the picker's month counts from 0) becomes the
 * stage's new date.
 */
class DatePickedListener(private val fragment: EditProfileFragment) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        fragment.viewModel.changeStageDate(LocalDate.of(year, month + 1, dayOfMonth))
    }
}

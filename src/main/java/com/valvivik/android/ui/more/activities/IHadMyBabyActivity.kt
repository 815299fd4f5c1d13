/*
 * Screen where the user picks a date from three years ago up to today and confirms it. It reuses
 * the date-picker layout of the pregnant screen and fills the title with the name from the view
 * model. The picker starts at the view model's dueDate and writes every change back to it, so
 * Ready only has to signal the view model. The view model then drives the progress overlay through
 * visibilityLive and reports the outcome on eventsLive, where an Error shows a dialog with its
 * message and Done shows the success dialog.
 */
package com.valvivik.android.ui.more.activities

import android.app.AlertDialog
import android.os.Bundle
import android.widget.DatePicker
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.binding.DatePickerDialogBinding
import app.util.toEpochMillis
import com.valvivik.android.R
import com.valvivik.android.ui.more.fragments.DismissListener
import com.valvivik.android.ui.more.viewmodels.IHadMyBabyViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.threeten.bp.LocalDate

/**
 * Screen where the user picks her baby's birth date (up to three years back) and switches to the
 * new mom stage; the outcome shows in a dialog.
 */
@AndroidEntryPoint
class IHadMyBabyActivity : AppCompatActivity() {

    private val viewModel by viewModels<IHadMyBabyViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is shared with the pregnant screen; the returned binding is not kept, and
        // views are looked up by id below.
        DataBindingUtil.setContentView<DatePickerDialogBinding>(this, R.layout.activity_im_pregnant_date_picker)

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }
        viewModel.name.observe(this) {
            // A null name is formatted as an empty string rather than the text null.
            findViewById<TextView>(R.id.title).text = getString(R.string.i_had_my_baby_title, it ?: "")
        }
        findViewById<TextView>(R.id.subtitle).setText(R.string.i_had_my_baby_subtitle)

        // dueDate must already hold a value when the screen is created; a null here throws before
        // the picker is set up.
        val start = viewModel.dueDate.value!!
        findViewById<DatePicker>(R.id.datePicker).apply {
            // Both bounds are taken from the date at creation and converted with toEpochMillis,
            // giving a window from three years before today up to today.
            minDate = LocalDate.now().plusYears(-3).toEpochMillis()
            maxDate = LocalDate.now().toEpochMillis()
            // DatePicker months run from 0 to 11 and LocalDate months from 1 to 12: December is
            // passed to init as 11, and a picked 11 is stored back as month 12.
            init(start.year, start.monthValue - 1, start.dayOfMonth) { _, year, month, day ->
                viewModel.dueDate.value = LocalDate.of(year, month + 1, day)
            }
        }
        // The picked date is already in the view model through the picker listener, so the click
        // passes nothing.
        findViewById<AppCompatButton>(R.id.ready).setOnClickListener { viewModel.readyClicked() }

        val progress: RelativeLayout = findViewById(R.id.progress)
        // visibilityLive carries a View visibility value that is assigned straight to the overlay.
        viewModel.visibilityLive.observe(this) { progress.visibility = it }
        viewModel.eventsLive.observe(this) {
            // Any result of take() other than Error or Done falls into the empty branch, and no
            // dialog is shown.
            when (val event = it.take()) {
                is IHadMyBabyViewModel.ViewState.Error -> AlertDialog.Builder(this)
                    .setTitle(getString(R.string.oops_try_again))
                    .setMessage(event.throwable.message)
                    .setPositiveButton(android.R.string.ok, DismissListener)
                    .show()
                // The success dialog's button runs LetsGoListener with this activity.
                IHadMyBabyViewModel.ViewState.Done -> AlertDialog.Builder(this)
                    .setTitle(getString(R.string.hooray))
                    .setMessage(R.string.new_mom_success_change_message)
                    .setPositiveButton(R.string.lets_go, LetsGoListener(this))
                    .show()
                else -> {
                }
            }
        }
    }
}

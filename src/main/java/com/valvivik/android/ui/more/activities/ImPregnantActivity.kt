/*
 * Screen where the user picks a date from tomorrow to nine months ahead and confirms it. It shares
 * the date-picker layout with the new-baby screen but sets fixed title texts. The start date is
 * raised to at least tomorrow and stored back in the view model, and the picker writes every
 * change to the view model's date, so Ready only signals the view model. The progress overlay
 * follows visibilityLive, and eventsLive drives the dialogs: UiState.Error shows the throwable's
 * message, and UiState.Idle opens the success dialog.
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
import app.nav.UiState
import app.util.toEpochMillis
import com.valvivik.android.R
import com.valvivik.android.ui.more.fragments.DismissListener
import com.valvivik.android.ui.more.viewmodels.ImPregnantViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.threeten.bp.LocalDate

/**
 * Screen where the user picks her due date (from tomorrow to nine months ahead) and switches to
 * the pregnant stage; the outcome shows in a dialog.
 */
@AndroidEntryPoint
class ImPregnantActivity : AppCompatActivity() {

    private val viewModel by viewModels<ImPregnantViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the shared picker layout; the returned binding is not kept, and views are found
        // by id below.
        DataBindingUtil.setContentView<DatePickerDialogBinding>(this, R.layout.activity_im_pregnant_date_picker)

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }
        findViewById<TextView>(R.id.title).setText(R.string.im_pregnant_title)
        findViewById<TextView>(R.id.subtitle).setText(R.string.im_pregnant_subtitle)

        // The picker starts no earlier than tomorrow, and the view model holds what it shows.
        val start = maxOf(viewModel.date.value!!, LocalDate.now().plusDays(1))
        // If the view model held a past date, for example a week ago, tomorrow replaces it here
        // before any pick, so Ready works with the date the picker shows.
        viewModel.date.value = start
        findViewById<DatePicker>(R.id.datePicker).apply {
            // The lower bound uses the same plusDays(1) as the start date, so the first shown date
            // is never below minDate.
            minDate = LocalDate.now().plusDays(1).toEpochMillis()
            maxDate = LocalDate.now().plusMonths(9).toEpochMillis()
            // Months are 0-based in DatePicker and 1-based in LocalDate: the start's monthValue 3
            // (March) is passed as 2, and a picked 2 is stored as 3.
            init(start.year, start.monthValue - 1, start.dayOfMonth) { _, year, month, day ->
                viewModel.date.value = LocalDate.of(year, month + 1, day)
            }
        }
        // The click carries no date, because the picker listener has already stored the selection
        // in the view model.
        findViewById<AppCompatButton>(R.id.ready).setOnClickListener { viewModel.readyClicked() }

        val progress: RelativeLayout = findViewById(R.id.progress)
        // Each visibility value is applied directly to the progress overlay.
        viewModel.visibilityLive.observe(this) { progress.visibility = it }
        viewModel.eventsLive.observe(this) {
            // Results of take() other than Error and Idle fall into the empty branch, and no
            // dialog opens.
            when (val event = it.take()) {
                is UiState.Error -> AlertDialog.Builder(this)
                    .setTitle(getString(R.string.oops_try_again))
                    .setMessage(event.throwable.message)
                    .setPositiveButton(android.R.string.ok, DismissListener)
                    .show()
                // Idle is the outcome that opens the success dialog here; its button runs
                // LetsGoListener with this activity.
                UiState.Idle -> AlertDialog.Builder(this)
                    .setTitle(getString(R.string.hooray))
                    .setMessage(R.string.pregnant_success_change_message)
                    .setPositiveButton(R.string.lets_go, LetsGoListener(this))
                    .show()
                else -> {
                }
            }
        }
    }
}

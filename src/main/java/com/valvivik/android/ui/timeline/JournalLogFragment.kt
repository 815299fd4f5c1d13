/*
 * Wires the screen's views to UpdateUserActivityViewModel in onViewCreated: the close button goes
 * up, the name label opens a calendar, and save hands the typed text to the view model. Three
 * observers from the base package then carry the view model's state, date label and stored text
 * back to the screen. The binding exists only between onCreateView and onDestroyView, so every use
 * of it goes through a null check.
 */
package com.valvivik.android.ui.timeline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.activitylog.DatePickerParams
import app.binding.JournalLogBinding
import app.timeline.JournalDateObserver
import app.timeline.JournalLogFragmentBase
import app.timeline.JournalLogObserver
import app.timeline.JournalTextObserver
import com.valvivik.android.R
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

/**
 * Writes a journal note, or edits one when the arguments carry a completion id other than -1: the
 * view model loads its text. Save posts the text, sets the "log_successful" result and goes back.
 */
class JournalLogFragment : JournalLogFragmentBase() {

    val viewModel by viewModels<UpdateUserActivityViewModel>()
    /**
     * Null before onCreateView and after onDestroyView, so any reader must handle null.
     */
    var binding: JournalLogBinding? = null
    private val pickerConfig = DatePickerParams(R.string.activity_log_date_picker_title, R.style.MaterialCalendar_Journal)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = JournalLogBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            close.setOnClickListener { findNavController().navigateUp() }
            nameLabel.setOnClickListener {
                // computeStartDate gives the calendar's first selection; the callback receives the
                // picked day as epoch milliseconds.
                DatePickerParams.showDatePicker(pickerConfig, childFragmentManager, viewModel.computeStartDate()) {
                    // The milliseconds are read in UTC, not the device zone, and then cut to
                    // midnight, so only the calendar day is kept.
                    viewModel.setSelectedDate(
                        LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneOffset.UTC).toLocalDate().atStartOfDay()
                    )
                }
            }
            // The text goes as typed: nothing is trimmed and an empty note is not stopped here.
            save.setOnClickListener { viewModel.saveActivity(input.text.toString()) }
        }
        // Observing with viewLifecycleOwner ends updates when the view is destroyed and keeps a
        // recreated view from getting a second observer.
        viewModel.state.observe(viewLifecycleOwner, JournalLogObserver(this))
        viewModel.dateLabel.observe(viewLifecycleOwner, JournalDateObserver(this))
        viewModel.description.observe(viewLifecycleOwner, JournalTextObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment doesn't hold a destroyed view hierarchy.
        binding = null
    }
}

/*
 * Keeps the picker choices in fields: the answer and minute listeners update them as the user
 * scrolls, and the hour picker is only read when save is pressed. Save joins the three into one
 * string for the view model. The picker getters reach into the binding and throw while there is no
 * view. Observers from the base package carry the view model's state and date label back to the
 * screen.
 */
package com.valvivik.android.ui.timeline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.activitylog.DatePickerParams
import app.binding.WorkoutLogBinding
import app.timeline.ListPicker
import app.timeline.WorkoutDateObserver
import app.timeline.WorkoutLogFragmentBase
import app.timeline.WorkoutLogObserver
import app.tracking.Label
import com.valvivik.android.R
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

/**
 * Logs a workout: which workout (the activity's answers), how long (hours and minutes) and when.
 * Save posts "<answerId>:<HH:mm:ss>", sets the "log_successful" result and goes back.
 */
class WorkoutLogFragment : WorkoutLogFragmentBase() {

    val viewModel by viewModels<UpdateUserActivityViewModel>()
    /**
     * Null before onCreateView and after onDestroyView.
     */
    var binding: WorkoutLogBinding? = null
    private val pickerConfig = DatePickerParams(R.string.activity_log_date_picker_title, R.style.MaterialCalendar_Workout)

    /** The chosen workout answer's id. */
    var selectedId = -1

    /** The chosen minutes, as formatLabel gives them. */
    var selectedLabel = formatLabel(0)

    /** Minutes of the duration. */
    val labels: List<Int> = (0..59).toList()

    /** Hours of the duration. */
    val values: List<Int> = (0..12).toList()

    /**
     * These getters use !!, so they throw if called while the binding is null.
     */
    val answerPicker: ListPicker get() = binding!!.answerPicker
    val valuePicker: ListPicker get() = binding!!.valuePicker
    val labelPicker: ListPicker get() = binding!!.labelPicker

    /**
     * Pads to two digits: 5 gives "05", 45 gives "45".
     */
    fun formatLabel(minutes: Int) = "%02d".format(minutes)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = WorkoutLogBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            close.setOnClickListener { findNavController().navigateUp() }
            dateText.setOnClickListener {
                DatePickerParams.showDatePicker(pickerConfig, childFragmentManager, viewModel.computeStartDate()) {
                    viewModel.setSelectedDate(
                        LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneOffset.UTC).toLocalDate().atStartOfDay()
                    )
                }
            }
            // The listener's third argument is the new index, which selects the Label in the
            // picker's data whose id is kept.
            answerPicker.setOnValueChangedListener { _, _, index -> selectedId = (answerPicker.data[index] as Label).id }
            // labels runs from 0 to 59, so the index equals the minute: index 7 gives "07".
            labelPicker.setOnValueChangedListener { _, _, index -> selectedLabel = formatLabel(labels[index]) }
            // Worked example: answer id 12, hour index 1 and minutes "30" post "12:01:30:00".
            save.setOnClickListener {
                // values runs from 0 to 12, so the hour equals the index, padded to two digits.
                val hours = "%02d".format(values[valuePicker.selectedIndex])
                viewModel.saveActivity("$selectedId:$hours:$selectedLabel:00")
            }
        }
        // The observers stop when the view is destroyed because they are bound to
        // viewLifecycleOwner.
        viewModel.state.observe(viewLifecycleOwner, WorkoutLogObserver(this))
        viewModel.dateLabel.observe(viewLifecycleOwner, WorkoutDateObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views, after which the picker getters must not be called.
        binding = null
    }
}

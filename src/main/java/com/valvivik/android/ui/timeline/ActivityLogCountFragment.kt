/*
 * Shows one numeric measurement for weight, body temperature or water intake on a stepper-driven
 * ticker and passes stepper changes to the view model. onCreateView inflates the binding.
 * onViewCreated then uses the view model's activity type to pick a gradient background, badge icon
 * and footer prompt, wires the click listeners, and observes the view model's state, value and
 * date label. Stepper callbacks write each new value into both the activity measure and
 * mutableValue, and refreshValueDisplay renders a value into the ticker. binding exists only
 * between onCreateView and onDestroyView, so every access goes through safe calls.
 */
package com.valvivik.android.ui.timeline

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.activitylog.DatePickerParams
import app.binding.OnboardingBinding
import app.timeline.ActivityLogCountFragmentArgs
import app.timeline.ActivityLogCountFragmentBase
import app.timeline.DoubleValueObserver
import app.timeline.FilterClickListener
import app.timeline.NavigateUpClickListener
import app.timeline.ResetClickListener
import app.timeline.StepperTouchListener
import app.timeline.TodayLabelObserver
import app.timeline.UnitToggleClickListener
import app.timeline.UpdateStateObserver
import app.tracking.ActivityType
import com.valvivik.android.R
import app.util.formatValue

class ActivityLogCountFragment : ActivityLogCountFragmentBase(), StepperTouchListener.StepperListener {

    private val argsDelegate = navArgs<ActivityLogCountFragmentArgs>()
    /**
     * The type comes from the navigation arguments and is resolved on first use; the other
     * branches ask viewModel.getActivityType() instead.
     */
    private val activityType by lazy { argsDelegate.value.b2bActivity.type }
    val viewModel by viewModels<UpdateUserActivityViewModel>()
    /**
     * Built on first access; any type other than the three listed, such as Journal, throws
     * IllegalStateException at that point rather than at creation.
     */
    val pickerConfig by lazy {
        DatePickerParams(
            R.string.activity_log_date_picker_title,
            when (viewModel.getActivityType()) {
                ActivityType.BodyTemperature -> R.style.MaterialCalendar_BodyTemperature
                ActivityType.WaterIntake -> R.style.MaterialCalendar_Water
                ActivityType.Weight -> R.style.MaterialCalendar_Weight
                else -> throw IllegalStateException(
                    "no suitable resource for ${viewModel.getActivityType()} found"
                )
            }
        )
    }

    var binding: OnboardingBinding? = null
    var callbackHost: StepperTouchListener? = null

    /**
     * The stepper passes the already-changed value, so increment and decrement are handled the
     * same way: both the measure and mutableValue receive it.
     */
    override fun onIncremented(view: View?, newValue: Double) {
        viewModel.getActivityMeasure().value = newValue
        viewModel.mutableValue.value = newValue
    }

    override fun onDecremented(view: View?, newValue: Double) {
        viewModel.getActivityMeasure().value = newValue
        viewModel.mutableValue.value = newValue
    }

    override fun onInitialValue(initialValue: Double) {
        refreshValueDisplay(initialValue)
    }


    /**
     * getQuantityString picks the plural form from the truncated integer, so 1.9 becomes 1 and
     * selects the singular unit in English.
     */
    fun refreshValueDisplay(newValue: Double) {
        binding?.ticker?.text = newValue.formatValue()
        if (viewModel.getActivityType() == ActivityType.WaterIntake) {
            binding?.caption?.text =
                context?.resources?.getQuantityString(R.plurals.unit_water, newValue.toInt())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = OnboardingBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The host is cleared only here, after onDestroyView has already removed its pending
        // repeat callback.
        callbackHost = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing repeatRunnable stops a held stepper from repeating after the view is gone; this
        // runs before binding is cleared.
        callbackHost?.run { handler.removeCallbacks(repeatRunnable) }
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ticker animates only through the characters given here, so digits roll between
        // values.
        binding?.ticker?.setCharacterLists("0123456789")
        binding?.title?.visibility =
            if (activityType == ActivityType.WaterIntake) View.GONE else View.VISIBLE

        // Each supported type maps to a (ring colour, activity colour) pair; any other type
        // throws, which ends onViewCreated for that screen.
        viewModel.getActivityType().run {
            when (this) {
                ActivityType.Weight -> (R.color.ring_weight to R.color.activity_weight)
                ActivityType.BodyTemperature -> (R.color.ring_body_temperature to R.color.activity_body_temperature)
                ActivityType.WaterIntake -> (R.color.ring_water_intake to R.color.activity_water_intake)
                else -> throw IllegalStateException("no suitable resource for $this found")
            }
        }.run {
            // The activity colour is listed first, so the gradient runs from the activity colour
            // at top-right to the ring colour at bottom-left.
            GradientDrawable(
                GradientDrawable.Orientation.TR_BL, intArrayOf(
                    ContextCompat.getColor(requireContext(), second),
                    ContextCompat.getColor(requireContext(), first)
                )
            )
        }.also {
            binding?.content?.background = it
        }

        viewModel.getActivityType().run {
            when (this) {
                ActivityType.BodyTemperature -> R.drawable.ic_bodytemperature
                ActivityType.Journal -> R.drawable.ic_journal
                ActivityType.PhotoJournal -> R.drawable.ic_photo_journal
                ActivityType.Weight -> R.drawable.ic_weight
                ActivityType.WaterIntake -> R.drawable.ic_water_intake
                ActivityType.WorkoutSession -> R.drawable.ic_workout_session
                else -> throw IllegalStateException("no suitable resource for $this found")
            }
        }.also {
            binding?.badge?.setImageResource(it)
        }

        viewModel.getActivityType().run {
            when (this) {
                ActivityType.Weight -> R.string.question_wieght
                ActivityType.BodyTemperature -> R.string.question_body_temperature
                ActivityType.WaterIntake -> R.string.question_water_intake
                ActivityType.WorkoutSession -> R.string.workout_hint
                else -> throw IllegalStateException("no suitable resource for $this found")
            }
        }.also {
            binding?.footer?.setText(it)
        }

        binding?.run {
            icon.setOnClickListener(NavigateUpClickListener(this@ActivityLogCountFragment))
            label.setOnClickListener(FilterClickListener(this@ActivityLogCountFragment))
            // water intake has no unit to change
            if (activityType != ActivityType.WaterIntake) {
                title.setOnClickListener(UnitToggleClickListener(this@ActivityLogCountFragment))
            }
            action.setOnClickListener(ResetClickListener(this@ActivityLogCountFragment))
        }

        viewModel.run {
            // Observers are tied to viewLifecycleOwner, so they stop with the view and never run
            // while binding is null after onDestroyView.
            state.observe(viewLifecycleOwner, UpdateStateObserver(this@ActivityLogCountFragment))
            value.observe(viewLifecycleOwner, DoubleValueObserver(this@ActivityLogCountFragment))
            dateLabel.observe(viewLifecycleOwner, TodayLabelObserver(this@ActivityLogCountFragment))
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}

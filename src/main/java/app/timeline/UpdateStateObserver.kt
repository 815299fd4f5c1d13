/*
 * Drives the activity log count screen from the view model's UiState. Started fills in the hint
 * and unit caption, creates the stepper once and stores it in the fragment's callbackHost, then
 * sets its starting value and its per-type bounds. Loading starts the loader. Failure stops the
 * loader and shows an error dialog. Success stops the loader, returns the logged activity as a
 * fragment result and navigates up. Any value that isn't a UiState makes the cast throw
 * ClassCastException.
 */
package app.timeline

import android.app.AlertDialog
import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.loading.startLoading
import app.loading.stopLoading
import app.tracking.ActivityType
import app.util.celsiusToFahrenheit
import com.valvivik.android.R
import com.valvivik.android.ui.timeline.ActivityLogCountFragment
import com.valvivik.android.ui.timeline.UpdateUserActivityViewModel

class UpdateStateObserver<T>(
    private val fragment: ActivityLogCountFragment
): Observer<T> {
  override fun onChanged(state: T) {
    when(val uiState = state as UpdateUserActivityViewModel.UiState) {
      is UpdateUserActivityViewModel.UiState.Started -> {
        fragment.binding?.apply {
          value.text = fragment.getString(R.string.add_points_to_goal_hint, uiState.activity.goalPoints)
          val unitName: String? = uiState.activity.unit?.name
          val type = fragment.viewModel.getActivityType()
          // Water intake gets no unit caption, and a null unit leaves the caption as it was.
          if(type != ActivityType.WaterIntake && unitName != null) {
            //get the unit value
            val unitRes = when (type) {
              // Any unit name other than "kg" gets the lbs label; types other than weight or
              // temperature throw IllegalStateException.
              ActivityType.Weight -> if (unitName == "kg") {
                R.string.unit_weight_kg
              } else R.string.unit_weight_lbs
              ActivityType.BodyTemperature -> {
                if (unitName == "celsius") R.string.unit_temperature_celsius
                else R.string.unit_temperature_fahrenheit
              }
              else -> error("no suitable type resource for: $type")
            }
            fragment.binding?.caption?.text = fragment.requireContext().getString(unitRes)
          }

          //update the value
          val latestValue = uiState.startingNumber
          // The stepper is built only while callbackHost is null; later Started states reuse it
          // and only reset its value and bounds. Its constructor reports 0.0 to the fragment
          // before the starting number is set below.
          val config = if (fragment.callbackHost == null) {
            StepperTouchListener.StepperConfig().apply {
              // logo increments and arrow decrements; the fragment itself receives the stepper
              // callbacks.
              incrementView = fragment.binding?.logo
              decrementView = fragment.binding?.arrow
              // Water intake moves in whole steps; the other types start at 0.1 steps.
              stepType = if(fragment.viewModel.getActivityType() == ActivityType.WaterIntake) {
                StepperTouchListener.StepType.BY_ONE
              }else {
                StepperTouchListener.StepType.BY_FRACTION
              }

              listener = fragment
            }
          } else null

          config?.let {
            fragment.callbackHost = StepperTouchListener(it)
          }
          val handler = fragment.callbackHost
          // The starting number is not clamped to the bounds set below, and setting it sends no
          // callback.
          handler?.setCurrentValue(latestValue)

          //set the min value of the activity type
          handler?.setMinValue(
              minValue = fragment.viewModel.getActivityMeasure().let { measure ->
                when (val measureType = measure.type) {
                  // Water intake ranges from 1 to 100. Temperature bounds are given in Celsius and
                  // converted when the measure is Fahrenheit; weight uses its own literals for
                  // lbs. Types outside these three throw.
                  ActivityType.WaterIntake -> 1.0
                  ActivityType.Weight -> if (measure.isLbsUnit()) 43.65152791263 else 19.8
                  ActivityType.BodyTemperature -> if (measure.isFahrenheitUnit()) 13.5.celsiusToFahrenheit() else 13.5
                  else -> error("no suitable resource for $measureType found")
                }
              }
          )

          //set the max value of the activity type
          handler?.setMaxValue(
              maxValue = fragment.viewModel.getActivityMeasure().let { measure ->
                when (val measureType = measure.type) {
                  ActivityType.WaterIntake -> 100.0
                  ActivityType.Weight -> if (measure.isLbsUnit()) 440.92452437000003 else 200.0
                  ActivityType.BodyTemperature -> if (measure.isFahrenheitUnit()) 46.5.celsiusToFahrenheit() else 46.5
                  else -> error("no suitable resource for $measureType found")
                }
              }
          )
        }
      }
      UpdateUserActivityViewModel.UiState.Loading -> fragment.binding?.loader?.startLoading()
      UpdateUserActivityViewModel.UiState.Failure -> {
        fragment.binding?.loader?.stopLoading()
        // The dialog's OK button dismisses it through the shared DismissClickListener.
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(fragment.getString(R.string.generic_error_title))
            .setMessage(fragment.getString(R.string.generic_error_message))
            .setPositiveButton(android.R.string.ok, DismissClickListener)
            .show()
      }
      is UpdateUserActivityViewModel.UiState.Success -> {
        fragment.binding?.loader?.stopLoading()
        val bundle = Bundle()
        // "log_successful" serves as both the result key and the bundle key. The result is set
        // before navigating up, so a listener for that key receives it.
        bundle.putSerializable("log_successful", uiState.activity)
        fragment.setFragmentResult("log_successful", bundle)
        fragment.findNavController().navigateUp()
      }
    }
  }
}

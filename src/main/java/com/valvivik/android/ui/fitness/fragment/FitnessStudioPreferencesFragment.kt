/*
 * Shows a fitness preferences screen whose data-binding layout is bound to
 * FitnessPreferencesViewModel. User edits from the weekly-goal slider, the reminder switch and two
 * tab rows go to that view model. The back button and the toolbar arrow do not leave the screen;
 * both call onClosingPreferences. The fragment navigates up only when the result LiveData delivers
 * MarkerSuccess, and MarkerError shows an alert instead. The binding exists only from onCreateView
 * to onDestroyView, so every binding!! relies on callbacks running inside that window.
 */
package com.valvivik.android.ui.fitness.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.fitness.ui.StudioPreferencesFragmentBase
import com.valvivik.android.R
import com.valvivik.android.domain.model.ExercisePreview
import com.valvivik.android.domain.model.FitnessLevel
import com.valvivik.android.ui.fitness.viewmodel.FitnessPreferencesViewModel
import app.binding.FitnessPreferencesBinding
import app.nav.MarkerError
import app.nav.MarkerSuccess

class FitnessStudioPreferencesFragment : StudioPreferencesFragmentBase() {

  val viewModel: FitnessPreferencesViewModel by viewModels()
  var binding: FitnessPreferencesBinding? = null

  /**
   * This callback is enabled from construction, so a back press reaches the view model instead of
   * popping the screen at once.
   */
  private val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      viewModel.onClosingPreferences()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    setHasOptionsMenu(true)
    binding = DataBindingUtil.inflate(
      inflater,
      R.layout.fitness_studio_preferences_fragment, container, false
    )
    // It is tied to viewLifecycleOwner, so the dispatcher drops the registration when the view is
    // destroyed.
    requireActivity().onBackPressedDispatcher
      .addCallback(viewLifecycleOwner, callback)
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The binding is cleared so the view tree is not held after the view is gone.
    binding = null
  }

  override fun onDestroy() {
    callback.isEnabled = false
    callback.remove()
    super.onDestroy()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    view.findViewById<Toolbar>(R.id.toolbar).let { toolbar ->
      toolbar.setNavigationOnClickListener {
        viewModel.onClosingPreferences()
      }
      toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back)
    }
    binding!!.lifecycleOwner = viewLifecycleOwner
    binding!!.viewModel = viewModel
    binding!!.reminderRow.setOnClickListener {
      findNavController().navigate(
        R.id.fitness_preferences_to_reminders,
        Bundle().apply { putBoolean("settingUpPlan", false) }
      )
    }
    binding!!.progressSlider.setOnSeekBarChangeListener(object :
      SeekBar.OnSeekBarChangeListener {
      override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
      ) {
        // Only user drags are forwarded, so changes that binding makes to the slider do not loop
        // back into the view model.
        if (fromUser) {
          // Progress is zero-based, so progress 0 becomes a goal of 1 per week and progress 4
          // becomes 5.
          viewModel.updateGoalPerWeek(progress + 1)
        }
      }

      override fun onStartTrackingTouch(seekBar: SeekBar?) {
      }

      override fun onStopTrackingTouch(seekBar: SeekBar?) {
      }
    })
    binding!!.reminderSwitch.setOnCheckedChangeListener { _, active ->
      viewModel.updateReminder(active)
    }
    viewModel.preview.observe(viewLifecycleOwner) { preview ->
      preview as ExercisePreview
      // One tab is built per enum value and tagged with that value, so the listener can read the
      // choice back from the tab.
      for (pref in ExercisePreview.values()) {
        val tab = binding!!.primaryTabs.newTab()
          .setText(pref.text)
        tab.tag = pref
        binding!!.primaryTabs.addTab(tab, false)
        if (preview == pref) binding!!.primaryTabs.selectTab(tab)
      }
      // The listener is added after the current value is selected, so that initial selection does
      // not reach it.
      binding!!.primaryTabs.addOnTabSelectedListener(PreviewTabSelectListener(this))
    }
    viewModel.fitnessLevel.observe(viewLifecycleOwner) { level ->
      level as FitnessLevel
      for (pref in FitnessLevel.values()) {
        val tab = binding!!.secondaryTabs.newTab()
          .setText(pref.text)
        tab.tag = pref
        binding!!.secondaryTabs.addTab(tab)
        if (level == pref) binding!!.secondaryTabs.selectTab(tab)
      }
      binding!!.secondaryTabs.addOnTabSelectedListener(FitnessLevelTabSelectListener(this))
    }
    // MarkerSuccess closes the screen and MarkerError shows a generic dialog, while null or any
    // other value does nothing.
    viewModel.result.observe(viewLifecycleOwner) { singleUse ->
      when (singleUse?.take()) {
        is MarkerSuccess -> findNavController().navigateUp()
        is MarkerError -> AlertDialog.Builder(requireContext())
          .setTitle(R.string.generic_error_title)
          .setMessage(R.string.generic_error_message)
          .setPositiveButton(android.R.string.ok, PreferencesDialogClickListener(this))
          .show()
        else -> {}
      }
    }
  }
}

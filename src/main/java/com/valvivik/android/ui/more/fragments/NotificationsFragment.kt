/*
 * Lets the user pick the hour at which notifications arrive. The view model's notificationsTime
 * drives both the title label and a freshly built hour-only time picker, whose
 * NotificationsTimeListener reports the choice back to this fragment. The action button submits
 * the current time through updateNotificationsTime. When updateResult yields a marker, the screen
 * navigates up.
 */
package com.valvivik.android.ui.more.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.valvivik.android.R
import com.valvivik.android.ui.more.viewmodels.NotificationsViewModel
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import app.nav.Marker
import app.nav.SingleUse
import app.binding.NotificationsBinding
import app.ui.injection.NotificationsFragmentBase
import org.threeten.bp.LocalTime

class NotificationsFragment : NotificationsFragmentBase() {
  val viewModel: NotificationsViewModel by viewModels()

  private lateinit var binding: NotificationsBinding

  /**
   * Assigned only inside the notificationsTime observer, so a time must have been observed before
   * the title is tapped.
   */
  private lateinit var timePickerDialog: TimePickerDialog

  @Suppress("DEPRECATION")
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    setHasOptionsMenu(false)

    binding = NotificationsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.apply {
      lifecycleOwner = viewLifecycleOwner
      viewModel = this@NotificationsFragment.viewModel

      view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener({
        findNavController().navigateUp()
      })
      subtitleView.setOnClickListener({
        this@NotificationsFragment.viewModel.loadNotifications()
      })
      titleView.setOnClickListener({ timePickerDialog.show(parentFragmentManager, "TimePickerDialog") })
      actionButton.setOnClickListener({
        // Does nothing while no time has been loaded yet.
        this@NotificationsFragment.viewModel.notificationsTime.value?.let({
          @Suppress("NAME_SHADOWING") val time = it

          this@NotificationsFragment.viewModel.updateNotificationsTime(time)
        })
      })
    }

    viewModel.updateResult.observe(viewLifecycleOwner, object : Observer<SingleUse<Marker>> {
      override fun onChanged(value: SingleUse<Marker>) {
        if (value.take() != null) {
          findNavController().navigateUp()
        }
      }
    })
    viewModel.notificationsTime.observe(viewLifecycleOwner, object : Observer<LocalTime> {
      override fun onChanged(value: LocalTime) {
        // Turns the 24-hour value into a 12-hour label and ignores minutes: 0 gives "12 am", 9
        // gives "9 am", 12 gives "12 pm", 15 gives "3 pm".
        binding.titleView.setText(
            if (value.hour == 0) {
              "12 am"
            } else if (value.hour == 12) {
              "12 pm"
            } else if (value.hour > 12) {
              "${value.hour - 12} pm"
            } else {
              "${value.hour} am"
            }
        )
        // The dialog is rebuilt on each new time so that it opens at the current hour. The minute
        // is fixed at 0, and the last argument turns off 24-hour mode to match the am/pm label.
        timePickerDialog = TimePickerDialog.newInstance(
            NotificationsTimeListener(this@NotificationsFragment),
            value.hour, 0, false
        )
        // Only the hour can be picked
        timePickerDialog.apply {
          enableSeconds(false)
          enableMinutes(false)
        }
      }
    })
  }
}

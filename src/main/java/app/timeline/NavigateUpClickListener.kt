/*
 * Click listener that navigates up through the fragment's NavController, returning to the previous
 * destination.
 */
package app.timeline

import android.view.View
import androidx.navigation.fragment.findNavController
import com.valvivik.android.ui.timeline.ActivityLogCountFragment

class NavigateUpClickListener(
  private val fragment: ActivityLogCountFragment
): View.OnClickListener {
  override fun onClick(view: View?) {
    fragment.findNavController().navigateUp()
  }
}

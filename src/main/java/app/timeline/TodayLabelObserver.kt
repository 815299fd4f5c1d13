/*
 * Shows the observed label on the fragment and replaces the literal "today" with the localized
 * string; a null value clears the text.
 */
package app.timeline

import androidx.lifecycle.Observer
import com.valvivik.android.R
import com.valvivik.android.ui.timeline.ActivityLogCountFragment

class TodayLabelObserver<T>(
    private val fragment: ActivityLogCountFragment
): Observer<T> {
  override fun onChanged(value: T) {
    val label = value as String?
    fragment.binding?.label?.text = if(label == "today") {
      fragment.getString(R.string.today)
    } else label
  }
}

/*
 * Shows a date string from observed data in the fragment's name label, swapping the literal
 * "today" for the localized today string.
 */
package app.timeline

import androidx.lifecycle.Observer
import com.valvivik.android.R
import com.valvivik.android.ui.timeline.JournalLogFragment

class JournalDateObserver<T>(private val fragment: JournalLogFragment) : Observer<T> {
  override fun onChanged(value: T) {
    val s = value as String

    fragment.binding?.nameLabel?.text = when (s) {
      "today" -> fragment.getString(R.string.today)
      else -> s
    }
  }
}

/*
 * Copies observed text into the input field, then posts a runnable that puts the cursor after the
 * new text.
 */
package app.timeline

import androidx.lifecycle.Observer
import com.valvivik.android.ui.timeline.JournalLogFragment

class JournalTextObserver<T>(private val fragment: JournalLogFragment) : Observer<T> {
  override fun onChanged(value: T) {
    val s = value as String

    fragment.binding?.input?.setText(s)
    fragment.binding?.input?.post(JournalSelectionRunnable(fragment, s))
  }
}

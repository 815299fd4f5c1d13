/*
 * Moves the input cursor to the end of the given text when run.
 */
package app.timeline

import com.valvivik.android.ui.timeline.JournalLogFragment

class JournalSelectionRunnable(
  private val fragment: JournalLogFragment,
  private val text: String
) : Runnable {

  override fun run() {
    fragment.binding?.input?.setSelection(text.length)
  }
}

/*
 * Re-enables the timeline FAB and puts the fragment's item click listener back on its adapter.
 */
package app.timeline

import com.valvivik.android.ui.timeline.TimeLineFragment

internal class EnableClickRunnable(
    private val fragment: TimeLineFragment
): Runnable {
  override fun run() {
    fragment.binding?.fab?.isClickable = true
    fragment.adapter.listener = fragment.itemClickListener
  }

}

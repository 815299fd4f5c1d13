/*
 * Forwards each observed value, cast to Double, to the fragment's value display; a non-Double
 * value throws.
 */
package app.timeline

import androidx.lifecycle.Observer
import com.valvivik.android.ui.timeline.ActivityLogCountFragment

class DoubleValueObserver<T>(
  private val fragment: ActivityLogCountFragment
): Observer<T> {
  override fun onChanged(value: T) {
    fragment.refreshValueDisplay(value as Double)
  }
}

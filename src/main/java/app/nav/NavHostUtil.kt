package app.nav

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commitNow
import androidx.navigation.fragment.NavHostFragment

/** Utility class that provides useful operations on nav host fragments. */
object NavHostUtil {

  /**
   * Finds or adds the `NavHostFragment` from the given fragment manager and tab info.
   *
   * It tries to find the fragment with [tag] in [fragmentManager] and returns it if it's not
   * null. It will create a [NavHostFragment] with [graphId] and add it to [fragmentManager]
   * in container [containerId] if there is no fragment with [tag].
   *
   * @param fragmentManager the [FragmentManager] to use for the operation.
   * @param tag the tag used to search for the [NavHostFragment]
   * @param graphId the tab graph id to attach if the fragment does not exist.
   * @param containerId the container in which to attach the navhost fragment.
   * @return the recovered or created [NavHostFragment]
   */
  @JvmStatic
  fun findOrAddNavHost(
    fragmentManager: FragmentManager,
    tag: String,
    graphId: Int,
    containerId: Int
  ): NavHostFragment {
    // A missing tag gives null here, but a fragment of another type makes the cast throw.
    val fragment = fragmentManager.findFragmentByTag(tag) as NavHostFragment?
    if (fragment == null) {
      return NavHostFragment.create(graphId).also {
        // commitNow adds the fragment synchronously, so a later findFragmentByTag with this tag
        // finds it immediately and no duplicate is created.
        fragmentManager.commitNow { add(containerId, it, tag) }
      }
    }
    return fragment
  }
}

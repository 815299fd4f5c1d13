package app.nav

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref

/** Listener for changes in the backstack. */
class BackStackListener(
  private val backStackTracker: Ref.BooleanRef,
  private val fragmentManager: FragmentManager,
  private val firstFragmentTag: String,
  private val bottomNav: BottomNavigationView,
  private val startItem: Ref.IntRef,
  private val navController: MutableLiveData<NavController>
) : FragmentManager.OnBackStackChangedListener {

  override fun onBackStackChanged() {
    // Select the start item when no back stack entry carries the first fragment's tag.
    if (!backStackTracker.element) {
      // With no entry named firstFragmentTag, the bar is returned to the start item.
      var onBackStack = false
      for (index in 0 until fragmentManager.backStackEntryCount) {
        if (fragmentManager.getBackStackEntryAt(index).name == firstFragmentTag) {
          onBackStack = true
          break
        }
      }
      if (!onBackStack) {
        // Setting selectedItemId triggers the bar's selection listener, just like a tap.
        bottomNav.selectedItemId = startItem.element
      }
    }
    /* Reset the graph if the nav controller has no current destination. */
    val controller = navController.value ?: return
    if (controller.currentDestination == null) {
      // Navigating to the graph's own id restarts it at its start destination.
      controller.navigate(controller.graph.id, null)
    }
  }
}

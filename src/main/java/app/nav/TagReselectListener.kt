/*
 * Handles taps on the already-selected bottom navigation item: it records the tap, then unwinds
 * that tab's own navigation stack to its graph's start destination.
 */
package app.nav

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.home.tracking.AnalyticsTracker

/** Listener for navigation item reselect events; pops the tab back to its start destination. */
class TagReselectListener(
  private val viewModel: AnalyticsTracker,
  private val tags: SparseArray<String>,
  private val fragmentManager: FragmentManager
) : BottomNavigationView.OnNavigationItemReselectedListener {

  override fun onNavigationItemReselected(item: MenuItem) {
    viewModel.trackBottomNavTap(item.itemId)
    val tag = tags.get(item.itemId)
    // The tag must name a NavHostFragment already added; otherwise this cast throws.
    val navHostFragment = fragmentManager.findFragmentByTag(tag) as NavHostFragment
    val controller = navHostFragment.navController
    val tabDestinationId = controller.graph.startDestinationId
    // Passing false keeps the start destination itself on the stack.
    controller.popBackStack(tabDestinationId, false)
  }
}

/*
 * Shows the bottom navigation bar only on a fixed set of top-level destinations and hides it
 * everywhere else, each time the NavController reports a new destination.
 */
package app.nav

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.valvivik.android.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/** Listener for [NavController] destination changes. */
class DestinationVisibilityListener(private val bottomNav: BottomNavigationView) :
  NavController.OnDestinationChangedListener {

  /**
   * The bundle and controller are ignored; only the destination id decides visibility.
   */
  override fun onDestinationChanged(controller: NavController, destination: NavDestination, bundle: Bundle?) {
    /* Change the visibility of the bottom navigation if necessary. */
    bottomNav.visibility =
      when (destination.id) {
        // Any id outside this list, including destinations added later, gets View.GONE, which also
        // frees the bar's layout space.
        R.id.daily_bites_dest,
        R.id.finess_studio_setup_fitness_plan_dest,
        R.id.fitness_dest,
        R.id.kitchen_dest,
        R.id.more_dest,
        R.id.zen_den_des -> View.VISIBLE
        else -> View.GONE
      }
  }
}

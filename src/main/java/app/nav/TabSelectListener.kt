package app.nav

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref
import app.home.tracking.AnalyticsTracker

/**
 * Listener for the bottom navigation. This listener is set on the [BottomNavigationView] and is
 * called when a user taps on an element of the navigation bar.
 */
class TabSelectListener(
  private val viewModel: AnalyticsTracker,
  private val fragmentManager: FragmentManager,
  private val tags: SparseArray<String>,
  private val selectedTag: Ref.ObjectRef<String>,
  private val firstTag: String,
  private val animating: Ref.BooleanRef,
  private val navController: MutableLiveData<NavController>
) : BottomNavigationView.OnNavigationItemSelectedListener {

  override fun onNavigationItemSelected(item: MenuItem): Boolean {
    viewModel.trackBottomNavTap(item.itemId)
    /* Don't process taps once the fragment manager's state has been saved. */
    if (fragmentManager.isStateSaved) return false
    val newlySelectedItemTag = tags[item.itemId]
    // Returning false for the current tab leaves the bar's selection unchanged.
    if (selectedTag.element == newlySelectedItemTag) return false
    // Undo any earlier tab switch first, so at most one entry named firstTag is on the stack.
    fragmentManager.popBackStack(firstTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)

    // The cast throws if no NavHostFragment is registered under this tag.
    val selectedFragment = fragmentManager.findFragmentByTag(newlySelectedItemTag) as NavHostFragment

    // Selecting the first tab needs no transaction.
    if (firstTag != newlySelectedItemTag) {
      // Show the selected fragment, detach the first fragment for every other tab and
      // put the transaction on the back stack under the first fragment's tag.
      fragmentManager.commit(false) {
        attach(selectedFragment)
        setPrimaryNavigationFragment(selectedFragment)
        for (i in 0 until tags.size()) {
          val tag = tags.valueAt(i)
          if (tag != newlySelectedItemTag) {
            val fragment = fragmentManager.findFragmentByTag(firstTag)
            detach(fragment!!)
          }
        }
        // Popping this entry reverses the attach and detach, which shows the first tab again.
        addToBackStack(firstTag)
        setReorderingAllowed(true)
      }
    }
    // Update the selected tag.
    selectedTag.element = newlySelectedItemTag

    // Remember whether the first tab is now selected.
    animating.element = selectedTag.element == firstTag

    // Observers of this LiveData follow the selected tab's controller.
    navController.value = selectedFragment.navController

    // Returning true lets the bar mark the item as selected.
    return true
  }
}

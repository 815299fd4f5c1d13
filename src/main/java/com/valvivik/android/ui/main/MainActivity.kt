package com.valvivik.android.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.forEach
import androidx.fragment.app.commitNow
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import app.home.tracking.AnalyticsTracker
import app.nav.BackStackListener
import app.nav.DestinationVisibilityListener
import app.nav.NavHostUtil
import app.nav.TabSelectListener
import app.nav.TagReselectListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.valvivik.android.R
import com.valvivik.android.ui.getstarted.GetStartedActivity
import com.valvivik.android.ui.more.fragments.MoreMenuFragment
import com.valvivik.android.ui.more.fragments.PrivacyFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.internal.Ref

/**
 * The main screen: a bottom navigation bar with one nav host, and so one back stack, per tab.
 * Tabs behind a remote-config flag are left out while their flag is off.
 */
@AndroidEntryPoint
class MainActivity : AppCompatActivity(), MoreMenuFragment.LogoutCallback, PrivacyFragment.PrivacyFragmentListener {

    @Inject
    lateinit var analytics: AnalyticsTracker

    /** The selected tab's controller. */
    val navController = MutableLiveData<NavController>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val bottomNav = findViewById<BottomNavigationView>(R.id.bottom_nav)
        val config = Firebase.remoteConfig
        TABS.filter { it.flag != null && !config.getBoolean(it.flag) }
            .forEach { bottomNav.menu.removeItem(it.itemId) }
        val tabs = TABS.filter { bottomNav.menu.findItem(it.itemId) != null }

        // Every tab's nav host is added once; all but the selected one are detached.
        val tags = SparseArray<String>()
        tabs.forEach { tab ->
            tags.put(tab.itemId, tab.tag)
            NavHostUtil.findOrAddNavHost(supportFragmentManager, tab.tag, tab.graphId, R.id.nav_host_container)
                .navController.addOnDestinationChangedListener(DestinationVisibilityListener(bottomNav))
        }
        val firstTag = tabs.first().tag
        // After recreation the restored primary nav host is the tab that was selected.
        val shownTag = supportFragmentManager.primaryNavigationFragment?.tag
            ?.takeIf { restored -> tabs.any { it.tag == restored } } ?: firstTag
        val selectedTag = Ref.ObjectRef<String>().apply { element = shownTag }
        val onFirstTab = Ref.BooleanRef().apply { element = shownTag == firstTag }
        supportFragmentManager.commitNow {
            tags.forEach { _, tag ->
                val host = supportFragmentManager.findFragmentByTag(tag)!!
                if (tag == shownTag) setPrimaryNavigationFragment(host) else detach(host)
            }
        }
        navController.value = (supportFragmentManager.findFragmentByTag(shownTag) as androidx.navigation.fragment.NavHostFragment).navController
        // A tab switch shows or hides the bar as the selected tab's current screen asks.
        navController.observe(this) { controller ->
            controller.currentDestination?.let { DestinationVisibilityListener(bottomNav).onDestinationChanged(controller, it, null) }
        }

        bottomNav.setOnNavigationItemSelectedListener(
            TabSelectListener(analytics, supportFragmentManager, tags, selectedTag, firstTag, onFirstTab, navController)
        )
        bottomNav.setOnNavigationItemReselectedListener(TagReselectListener(analytics, tags, supportFragmentManager))
        val startItem = Ref.IntRef().apply { element = tabs.first().itemId }
        supportFragmentManager.addOnBackStackChangedListener(
            BackStackListener(onFirstTab, supportFragmentManager, firstTag, bottomNav, startItem, navController)
        )
    }

    /** After log out the user starts again at get-started. */
    override fun onLoggedOut() {
        GetStartedActivity.launch(this)
        finish()
    }

    private class Tab(val itemId: Int, val graphId: Int, val tag: String, val flag: String?)

    companion object {
        private val TABS = listOf(
            Tab(R.id.daily_bites, R.xml.daily_bites_graph, "daily_bites", "daily_bites"),
            Tab(R.id.fitness, R.xml.fitness_graph, "fitness", null),
            Tab(R.id.kitchen, R.xml.kitchen_graph, "kitchen", "kitchen"),
            Tab(R.id.zen_den, R.xml.zen_den_graph, "zen_den", "zen_den"),
            Tab(R.id.more, R.xml.more_graph, "more", null),
        )

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
            // The caller goes, so the main screen is the task's root and back leaves the app.
            activity.finish()
        }
    }
}

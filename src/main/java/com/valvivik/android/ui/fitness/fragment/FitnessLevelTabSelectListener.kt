/*
 * Applies a selected fitness level tab to the preferences view model; reselect and unselect events
 * are ignored.
 */
package com.valvivik.android.ui.fitness.fragment

import com.valvivik.android.domain.model.FitnessLevel
import com.google.android.material.tabs.TabLayout

class FitnessLevelTabSelectListener(
    private val fragment: FitnessStudioPreferencesFragment
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        (tab?.tag as? FitnessLevel)?.let { fitnessLevel ->
            val viewModel = fragment.viewModel

            viewModel.updateFitnessPreferences(fitnessLevel)
            // The flag is set after the update and only when the tab's tag is a FitnessLevel, so
            // any other tag or a null tab changes nothing.
            viewModel.levelChanged = true
        }

    }

}

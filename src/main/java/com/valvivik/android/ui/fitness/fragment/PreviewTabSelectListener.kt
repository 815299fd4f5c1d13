/*
 * Passes the ExercisePreview tagged on a selected tab to the preferences view model. Other tags,
 * null tabs, reselections and unselections change nothing, and unlike the level listener it sets
 * no changed flag.
 */
package com.valvivik.android.ui.fitness.fragment

import com.valvivik.android.domain.model.ExercisePreview
import com.google.android.material.tabs.TabLayout

class PreviewTabSelectListener(
    private val fragment: FitnessStudioPreferencesFragment
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        (tab?.tag as? ExercisePreview)?.let { exercisePreview ->
            fragment.viewModel.updateFitnessPreferences(exercisePreview)
        }

    }
}

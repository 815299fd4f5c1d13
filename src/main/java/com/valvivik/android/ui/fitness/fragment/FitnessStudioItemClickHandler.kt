/*
 * When a workout item is tapped, this reports its id to the view model, then starts the bundle
 * activity with the id and the chapter flag as given.
 */
package com.valvivik.android.ui.fitness.fragment

import com.valvivik.android.ui.fitness.FitnessStudioBundleActivity

class FitnessStudioItemClickHandler(
    private val fragment: FitnessStudioFragment
) : kotlin.Function2<Int, Boolean, Unit> {

    override fun invoke(itemId: Int, chapterItem: Boolean) {
        fragment.viewModel.onWorkoutTapped(itemId)
        FitnessStudioBundleActivity.start(fragment.requireActivity(), itemId, chapterItem)

    }

}

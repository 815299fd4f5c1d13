/*
 * Reports a tapped workout id to the view model like the click handler, but it starts the bundle
 * activity with the chapter flag false whatever chapterItem holds.
 */
package com.valvivik.android.ui.fitness.fragment

import com.valvivik.android.ui.fitness.FitnessStudioBundleActivity

class FitnessStudioItemOpenHandler(
    private val fragment: FitnessStudioFragment
) : kotlin.Function2<Int, Boolean, Unit> {

    override fun invoke(
        itemId: Int,
        chapterItem: Boolean
    ) {
        fragment.viewModel.onWorkoutTapped(itemId)
        FitnessStudioBundleActivity.start(fragment.requireActivity(), itemId, false)

    }

}

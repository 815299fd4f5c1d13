/*
 * When a bundle item is selected, this clears the fragment's playing flag, passes the item to the
 * view model and smooth-scrolls the list to the given position.
 */
package com.valvivik.android.ui.fitness.fragment

import workout.BundleContentItem

class BundleItemSelectListener(
    private val fragment: FitnessStudioBundleFragment
) : (BundleContentItem, Int) -> Unit {

    override fun invoke(item: BundleContentItem, position: Int) {
        fragment.isPlaying = false

        fragment.viewModel.selectItem(item)
        fragment.binding.list.smoothScrollToPosition(position)
    }

}

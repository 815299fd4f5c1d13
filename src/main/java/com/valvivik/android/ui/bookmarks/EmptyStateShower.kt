/*
 * Hides the list and shows the empty-state layout on the fragment's binding.
 */
package com.valvivik.android.ui.bookmarks

import android.view.View

class EmptyStateShower(
    private val fragment: BookmarksFragment
) : () -> Unit {

    override fun invoke() {
        fragment.binding.recyclerView.visibility = View.GONE
        fragment.binding.contentLayout.visibility = View.VISIBLE
    }
}

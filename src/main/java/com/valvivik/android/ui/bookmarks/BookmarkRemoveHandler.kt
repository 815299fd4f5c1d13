/*
 * Passes a content item to the fragment's view model so the repository removes its bookmark.
 */
package com.valvivik.android.ui.bookmarks

import com.valvivik.android.domain.model.Baby2BodyContent

class BookmarkRemoveHandler(
    private val fragment: BookmarksFragment
) : (Baby2BodyContent) -> Unit {

    override fun invoke(content: Baby2BodyContent) {
        fragment.viewModel.removeBookmark(content)
    }
}

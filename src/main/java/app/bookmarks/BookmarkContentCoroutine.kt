/*
 * Removes one bookmarked content item through the view model's repository when execute is called
 * from a coroutine.
 */
package app.bookmarks

import com.valvivik.android.domain.model.Baby2BodyContent
import com.valvivik.android.ui.bookmarks.BookmarksViewModel

class BookmarkContentCoroutine(
    private val viewModel: BookmarksViewModel,
    private val content: Baby2BodyContent,
) {

    suspend fun execute() {
        viewModel.repository.removeContent(
            content
        )
    }

}

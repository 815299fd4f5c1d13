/*
 * Reloads bookmarked content from the repository and pushes it into the view model's bookmarks
 * holder. Any result other than success leaves the current bookmarks unchanged.
 */
package app.bookmarks

import app.repository.Result

import com.valvivik.android.domain.model.Baby2BodyContent
import com.valvivik.android.ui.bookmarks.BookmarksViewModel

class RefreshDataCoroutine(private val viewModel: BookmarksViewModel) {

    suspend fun execute() {
        val result = viewModel.repository.getBookmarkedContent()
        if (result is Result.Success) {
            viewModel.mutableBookmarks.update(result.value as List<Baby2BodyContent>)
        }
    }

}

/*
 * Suspending call that saves a content item's current bookmarked flag through the view model's
 * repository, so the flag must be toggled first.
 */
package evvenex

import com.valvivik.android.domain.model.Baby2BodyContent
import com.valvivik.android.ui.evvenex.EvveNexViewModel

class ContentBookmarkedCoroutine internal constructor(
    private val viewModel: EvveNexViewModel,
    private val content: Baby2BodyContent
)  {
    suspend operator fun invoke() {
        viewModel.repository.editBookmarkOnContent(content, content.bookmarked)
    }
}

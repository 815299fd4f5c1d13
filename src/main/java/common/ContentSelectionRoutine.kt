package common

import com.valvivik.android.domain.model.Baby2BodyContent
import com.valvivik.android.ui.kitchen.KitchenViewModel
import kotlinx.coroutines.CoroutineScope

/** Saves the bookmark state the kitchen item holds (already toggled by the card) on the server and in Room. */
class ContentSelectionRoutine(
    private val viewModel: KitchenViewModel,
    private val content: Baby2BodyContent
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.contentRepository.editBookmarkOnContent(content, content.bookmarked)
    }
}

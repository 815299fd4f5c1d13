/*
 * Toggles a content item's bookmarked flag on click, asks the list to redraw that row, then passes
 * the already flipped item to the bookmark callback.
 */
package evvenex

import android.view.View
import com.valvivik.android.domain.model.Baby2BodyContent

class BookmarkClickListener internal constructor(
    private val content: Baby2BodyContent,
    private val notifyItemChanged: () -> Unit,
    private val onBookmarkClicked: (Baby2BodyContent) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View?) {
        content.bookmarked = !content.bookmarked
        notifyItemChanged.invoke()
        onBookmarkClicked.invoke(content)
    }
}

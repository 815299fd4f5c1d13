/*
 * Card click handler that passes the content, its formatted time, its image URL (with null turned
 * into an empty string) and the row's background ImageView to the adapter's item callback.
 */
package app.bookmarks

import android.view.View
import android.widget.ImageView

import com.valvivik.android.domain.model.Baby2BodyContent

class ContentClickListener(
    val listener: (Baby2BodyContent, String, String, ImageView) -> Unit,
    val content: Baby2BodyContent,
    val time: String,
    val imageUrl: String?,
    val holder: BookmarksAdapter.BookmarkViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        listener(content, time, imageUrl ?: "", holder.background)
    }

}

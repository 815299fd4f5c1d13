/*
 * Click handler for a row's bookmark icon. It flips the item's bookmarked flag, reports the item
 * through the adapter callback, drops it from the adapter's list and calls onEmpty once that list
 * is empty.
 */
package app.bookmarks

import android.view.View

import com.valvivik.android.domain.model.Baby2BodyContent

class BookmarkRemoveListener(
    val content: Baby2BodyContent,
    val adapter: BookmarksAdapter,
    val holder: BookmarksAdapter.BookmarkViewHolder
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        // Ignores repeat clicks on an item that has already been removed from the list.
        if (!adapter.items.contains(content)) return
        content.bookmarked = !content.bookmarked

        adapter.notifyItemChanged(holder.adapterPosition)
        adapter.onBookmarkRemoved(content)

        adapter.items.apply {
            removeAt(indexOf(content))
        }
        adapter.notifyItemRemoved(holder.adapterPosition)
        if (adapter.items.isEmpty()) adapter.onEmpty()
    }

}

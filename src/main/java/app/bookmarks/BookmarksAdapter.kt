/*
 * Shows bookmarked content as RecyclerView cards, loads each background image with Coil and
 * attaches two click handlers to every row. The adapter keeps its own mutable copy of the list,
 * which BookmarkRemoveListener edits directly before sending removal notifications.
 * ContentClickListener forwards card clicks to onItemClick. isPremiumUser is a var that is read at
 * bind time, so a change shows only on rows bound afterwards.
 */
package app.bookmarks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ImageRequest
import logging.Logger
import app.util.formatRecipeTime
import coil.util.CoilUtils

import com.valvivik.android.R
import com.valvivik.android.data.BucketType
import com.valvivik.android.data.ContentType
import com.valvivik.android.domain.model.Baby2BodyContent

class BookmarksAdapter(
    list: List<Baby2BodyContent>,
    var isPremiumUser: Boolean,
    val onItemClick: (Baby2BodyContent, String, String, ImageView) -> Unit,
    val onBookmarkRemoved: (Baby2BodyContent) -> Unit,
    val onEmpty: () -> Unit,
) : RecyclerView.Adapter<BookmarksAdapter.BookmarkViewHolder>() {

    /**
     * Copy of the constructor list, so removals made here do not touch the caller's list.
     */
    val items: MutableList<Baby2BodyContent> = list.toMutableList()

    class BookmarkViewHolder(itemview: View) :
        RecyclerView.ViewHolder(itemview) {
        val title: TextView = itemview.findViewById(R.id.title)
        val description: TextView = itemview.findViewById(R.id.descriptionLabel)
        val time: TextView = itemview.findViewById(R.id.time)
        val action: TextView = itemview.findViewById(R.id.action)
        val background: ImageView = itemview.findViewById(R.id.background)
        val bookmark: ImageView = itemview.findViewById(R.id.bookmark)
        val cardLayout: CardView = itemview.findViewById(R.id.cardLayout)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BookmarksAdapter.BookmarkViewHolder, position: Int) {
        val content = items[holder.adapterPosition]
        val isPremiumUser = isPremiumUser
        val listener = onItemClick

        // Articles and recipes use contentFile as the background image. Every other type,
        // including a null contentType, uses premiumPlaceholderImage.
        val backgroundUrl = if (content.contentType == ContentType.article || content.contentType == ContentType.recipe)  {
            Logger.log("Article|Recipe ${content.contentFile}")
            content.contentFile
        } else  {
            Logger.log("Content ${content.premiumPlaceholderImage}")
            content.premiumPlaceholderImage
        }
        holder.background.let {
            // The placeholder drawable shows while the request runs and also when the load fails.
            Coil.imageLoader(it.context).enqueue(ImageRequest.Builder(it.context)
                .data(backgroundUrl)
                .target(it)
                .placeholder(R.drawable.tips_placeholder)
                .error(R.drawable.tips_placeholder)
                .build()
            )
        }
        // Shows the filled icon when the item is bookmarked and the outline otherwise. After
        // BookmarkRemoveListener flips the flag and notifies a change, rebinding picks the other
        // icon.
        holder.bookmark.setImageDrawable(
            ContextCompat.getDrawable(
                holder.bookmark.context,
                if (content.bookmarked) {
                    R.drawable.ic_baseline_bookmark_filled_24
                } else {
                    R.drawable.ic_baseline_bookmark
                }
            )
        )
        holder.title.text = content.title
        holder.description.text = content.summary
        val time = content.time.formatRecipeTime()
        // The time label is the formatted time, a bullet, then the content type's text. The same
        // formatted time is later passed to the card click handler.
        holder.time.text = (time + " • ") + (content.contentType?.text)
        val context = holder.action.context
        // Video gives watch_now and audio gives listen_now. Any other type gives make_now for
        // MyFood buckets and read_more otherwise.
        val actionText = when (content.contentType) {
            ContentType.video -> context.getString(R.string.watch_now)
            ContentType.audio -> context.getString(R.string.listen_now)
            else -> if (content.bucketType == BucketType.MyFood) context.getString(R.string.make_now) else context.getString(R.string.read_more)
        }
        // For non-premium users, premium items get the try_premium_and string as a prefix. For
        // example, a premium video reads try_premium_and, a space, then watch_now.
        holder.action.text = if (isPremiumUser || !content.premiumContent) {
            actionText
        } else {
            "${context.getString(R.string.try_premium_and)} $actionText"
        }
        // New listeners are created on every bind, so each one captures the content currently
        // shown in this holder.
        holder.cardLayout.setOnClickListener(
            ContentClickListener(
                listener,
                content,
                time,
                backgroundUrl,
                holder
        ))
        holder.bookmark.setOnClickListener(
            BookmarkRemoveListener(
                content,
                this,
                holder
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookmarkViewHolder {
        val view = LayoutInflater.from(parent.context)
        return BookmarkViewHolder(
            view.inflate(R.layout.bookmark_element_adapter_item, parent, false)
        )
    }

    /**
     * Cancels any pending Coil request for the recycled view, so a late image cannot land on a row
     * that has been rebound to other content.
     */
    override fun onViewRecycled(holder: BookmarksAdapter.BookmarkViewHolder) {
        CoilUtils.clear(holder.background)
    }

}

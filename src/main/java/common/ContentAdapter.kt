package common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.formatRecipeTime
import bookmarks.BookmarkCheck
import coil.imageLoader
import coil.request.ImageRequest
import coil.util.CoilUtils
import com.valvivik.android.R
import com.valvivik.android.data.BucketType
import com.valvivik.android.data.ContentType
import com.valvivik.android.domain.model.Baby2BodyContent

/**
 * The kitchen's content cards: image, title, summary, time and type, the call to action and, when
 * the bookmarks flag is on, the bookmark toggle.
 */
class ContentAdapter(
    private val items: List<Baby2BodyContent>,
    private val isPremium: Boolean,
    private val featureFlags: BookmarkCheck,
    private val onItemClick: (Baby2BodyContent, String, String, ImageView) -> Unit,
    private val onBookmarkClicked: (Baby2BodyContent) -> Unit
) : RecyclerView.Adapter<ContentAdapter.ContentViewHolder>() {

    class ContentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val description: TextView = view.findViewById(R.id.descriptionLabel)
        val time: TextView = view.findViewById(R.id.time)
        val action: TextView = view.findViewById(R.id.action)
        val background: ImageView = view.findViewById(R.id.background)
        val bookmark: ImageView = view.findViewById(R.id.bookmark)
        val cardLayout: CardView = view.findViewById(R.id.cardLayout)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ContentViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.zen_den_element_adapter_item, parent, false)
    )

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        val content = items[position]
        val image = if (content.contentType == ContentType.article || content.contentType == ContentType.recipe) {
            content.contentFile
        } else {
            content.premiumPlaceholderImage
        }
        holder.background.context.imageLoader.enqueue(
            ImageRequest.Builder(holder.background.context)
                .data(image)
                .target(holder.background)
                .placeholder(R.drawable.tips_placeholder)
                .error(R.drawable.tips_placeholder)
                .build()
        )
        holder.bookmark.setImageDrawable(
            ContextCompat.getDrawable(
                holder.bookmark.context,
                if (content.bookmarked) R.drawable.ic_baseline_bookmark_filled_24 else R.drawable.ic_baseline_bookmark
            )
        )
        holder.title.text = content.title
        holder.description.text = content.summary
        val time = content.time.formatRecipeTime()
        holder.time.text = "$time \u2022 ${content.contentType?.text}"
        val context = holder.action.context
        val actionText = when (content.contentType) {
            ContentType.video -> context.getString(R.string.watch_now)
            ContentType.audio -> context.getString(R.string.listen_now)
            else -> if (content.bucketType == BucketType.MyFood) context.getString(R.string.make_now) else context.getString(R.string.read_more)
        }
        holder.action.text = if (!isPremium && content.premiumContent) {
            "${context.getString(R.string.try_premium_and)} $actionText"
        } else {
            actionText
        }
        holder.cardLayout.setOnClickListener { onItemClick(content, time, image ?: "", holder.background) }
        holder.bookmark.visibility = if (featureFlags.hasBookmarks()) View.VISIBLE else View.GONE
        if (featureFlags.hasBookmarks()) {
            holder.bookmark.setOnClickListener {
                content.bookmarked = !content.bookmarked
                notifyItemChanged(holder.adapterPosition)
                onBookmarkClicked(content)
            }
        }
    }

    override fun onViewRecycled(holder: ContentViewHolder) {
        CoilUtils.clear(holder.background)
    }
}

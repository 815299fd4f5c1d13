/*
 * Shows content items in a RecyclerView as three kinds of row chosen from each item's content
 * type: article-style cards, exercise cards and a footer. getItemViewType picks a type id,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills it, loads
 * its image with Coil and wires click listeners. Card clicks reach onImageClicked through the two
 * click listener classes. Bookmark clicks flip the item's flag in place, redraw the row and then
 * call onBookmarkClicked, so the caller's item objects are changed directly.
 */
package evvenex

import android.annotation.SuppressLint
import android.text.Html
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
import com.valvivik.android.R
import com.valvivik.android.data.BucketType
import com.valvivik.android.data.ContentType
import com.valvivik.android.domain.model.Baby2BodyContent
import coil.util.CoilUtils
import logging.Logger

/**
 * isPremium only affects the action label; featureFlags decides whether the bookmark icon is shown
 * and clickable.
 */
class EvveNexAdapter(
    private val items: List<Baby2BodyContent>,
    private var isPremium: Boolean,
    private val featureFlags: BookmarkCheck,
    private val onImageClicked: (Baby2BodyContent, String?, String?, ImageView?) -> Unit,
    private val onBookmarkClicked: (Baby2BodyContent) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A null content type maps to the footer, exercise maps to the exercise card, and every other
     * type, such as video or recipe, maps to the article-style card (HEADER).
     */
    override fun getItemViewType(position: Int): Int {
        if (items[position].contentType == null) {
            return FOOTER
        } else if (items[position].contentType == ContentType.exercise) {
            return EXERCISE
        } else {
            return HEADER
        }
    }


    /**
     * Binds by holder class rather than view type; the two always agree because onCreateViewHolder
     * builds each holder from the same type id.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = items[position]
        if (holder is ArticleViewHolder) {
            val currentPremiumStatus = isPremium
            val currentFeatureFlags = featureFlags
            val currentImageClicked = onImageClicked
            val currentBookmarkClicked = onBookmarkClicked
            val currentContent = currentItem
            // Articles and recipes use their content file as the picture; every other type uses
            // the premium placeholder image.
            val image = if (currentContent.contentType == ContentType.article
                || currentContent.contentType == ContentType.recipe) {
                Logger.log("Article|Recipe ${currentContent.contentFile}")
                currentContent.contentFile
            } else {
                Logger.log("Content ${currentContent.premiumPlaceholderImage}")
                currentContent.premiumPlaceholderImage
            }
            val imageLoader = holder.background.context.imageLoader

            // The same placeholder drawable covers both the loading state and a failed load.
            val request = ImageRequest.Builder(holder.background.context)
                .data(image)
                .target(holder.background)
                .placeholder(R.drawable.tips_placeholder)
                .error(R.drawable.tips_placeholder)
                .build()

            imageLoader.enqueue(request)


            // The icon is set on every bind because holders are reused, and a recycled row would
            // otherwise keep the previous item's icon.
            val bookmark = holder.bookmark
            bookmark.setImageDrawable(
                ContextCompat.getDrawable(
                    bookmark.context,
                    if (currentItem.bookmarked) {
                        R.drawable.ic_baseline_bookmark_filled_24
                    } else {
                        R.drawable.ic_baseline_bookmark
                    }
                )
            )


            holder.title.text = currentItem.title
            holder.description.text = currentItem.summary
            // The card listener reuses this formatted time, so the callback gets the same text
            // that is shown here.
            val readingTime = currentItem.time.formatRecipeTime()
            // Reading time and the content type's label, joined by a bullet character.
            holder.time.text = "$readingTime \u2022 ${currentItem.contentType?.text}"

            val context = holder.action.context
            // Video and audio get their own verbs; any other type reads as make now in the MyFood
            // bucket and read more everywhere else.
            val actionText = when(currentItem.contentType) {
                ContentType.video -> context.getString(R.string.watch_now)
                ContentType.audio -> context.getString(R.string.listen_now)
                else -> if (currentItem.bucketType == BucketType.MyFood) {
                    context.getString(R.string.make_now)
                } else {
                    context.getString(R.string.read_more)
                }
            }
            // Non-premium users looking at premium items see the try-premium text placed before
            // the verb.
            holder.action.text = if (!currentPremiumStatus && currentItem.premiumContent) {
                "${holder.action.context.getString(R.string.try_premium_and)} $actionText"
            } else {
                actionText
            }
            holder.cardLayout.setOnClickListener(ContentCardClickListener(currentImageClicked, currentItem, readingTime, image, holder))
            bookmark.visibility = if (currentFeatureFlags.hasBookmarks()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // notifyItemChanged makes the row bind again, so the icon above reflects the flag that
            // the listener has just flipped.
            if (currentFeatureFlags.hasBookmarks()) {
                bookmark.setOnClickListener(
                    BookmarkClickListener(currentItem, { notifyItemChanged(position) }, currentBookmarkClicked)
                )
            }
        } else if (holder is FooterViewHolder) {
            // the footer only shows static text, nothing to bind
        } else if (holder is ExerciseViewHolder) {
            val currentImageClicked = onImageClicked
            holder.title.text = currentItem.title
            // Removes one enclosing paragraph tag before HTML parsing, so "<p>Breathe in</p>" is
            // parsed as "Breathe in"; a tag that is not exactly at the start or end stays.
            holder.content.text =
                Html.fromHtml(
                    currentItem.content
                        .removePrefix("<p>")
                        .removeSuffix("</p>")
                )


            // Exercise cards pass only the item, so the callback gets null for time, image and
            // view.
            holder.cardLayout.setOnClickListener(ContentClickListener(currentImageClicked, currentItem))

            val image = if (currentItem.contentType == ContentType.article
                || currentItem.contentType == ContentType.recipe) {
                Logger.log("Article|Recipe ${currentItem.contentFile}")
                currentItem.contentFile
            } else {
                Logger.log("Content ${currentItem.premiumPlaceholderImage}")
                currentItem.premiumPlaceholderImage
            }

            val imageLoader = holder.background.context.imageLoader

            val request = ImageRequest.Builder(holder.background.context)
                .data(image)
                .target(holder.background)
                .placeholder(R.drawable.tips_placeholder)
                .error(R.drawable.tips_placeholder)
                .build()

            imageLoader.enqueue(request)
        }
    }

    /**
     * Any type id other than FOOTER or EXERCISE falls through to the article layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == FOOTER) {
            val view = inflater.inflate(R.layout.zen_den_footer_element_adapter_item, parent, false)
            FooterViewHolder(view)

        } else if (viewType == EXERCISE) {
            val view = inflater.inflate(R.layout.zen_den_exercise_element_adapter_item, parent, false)
            ExerciseViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.zen_den_element_adapter_item, parent, false)
            ArticleViewHolder(view)
        }
    }

    /**
     * Clears the Coil request on article holders so that a load still running cannot draw into a
     * reused row.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ArticleViewHolder) {
            CoilUtils.clear(holder.background)
        }
    }

    /**
     * Holds the views of the article-style card, which is used for every non-exercise item that
     * has a content type.
     */
    class ArticleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title = itemView.findViewById<TextView>(R.id.title)
        val description = itemView.findViewById<TextView>(R.id.descriptionLabel)
        val time = itemView.findViewById<TextView>(R.id.time)
        val action = itemView.findViewById<TextView>(R.id.action)
        val background = itemView.findViewById<ImageView>(R.id.background)
        val bookmark = itemView.findViewById<ImageView>(R.id.bookmark)
        val cardLayout = itemView.findViewById<CardView>(R.id.cardLayout)
    }

    class ExerciseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title = itemView.findViewById<TextView>(R.id.title)
        val content = itemView.findViewById<TextView>(R.id.content)
        val action = itemView.findViewById<TextView>(R.id.action)
        val background = itemView.findViewById<ImageView>(R.id.background)
        val cardLayout = itemView.findViewById<CardView>(R.id.cardLayout)
    }

    /**
     * Footer row whose text comes from the layout and is not set during binding.
     */
    class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title = itemView.findViewById<TextView>(R.id.text)
    }

    /**
     * Row type ids; HEADER marks the article-style card, not a list header.
     */
    companion object {
        private val HEADER = 2
        private val EXERCISE = 3
        private val FOOTER = 1
    }
}

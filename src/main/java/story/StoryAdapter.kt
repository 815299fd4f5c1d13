/*
 * Binds a list of slides to RecyclerView rows, choosing one layout per content type.
 * getItemViewType turns each slide's contentType into its enum ordinal, or 0 when it is null.
 * onCreateViewHolder maps that ordinal back to a ContentType and inflates the matching layout.
 * onBindViewHolder then fills whichever views that layout has. SlideViewHolder looks up every
 * possible view id, so any view missing from a layout is null and the binder reaches it through
 * safe calls.
 */
package story

import logging.Logger
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.valvivik.android.R
import com.valvivik.android.data.ContentTagType
import com.valvivik.android.data.ContentType
import com.valvivik.android.domain.model.Baby2BodySlide
import com.github.chrisbanes.photoview.PhotoView

class StoryAdapter(context: Context?, private val slides: MutableList<Baby2BodySlide>) :
        RecyclerView.Adapter<StoryAdapter.SlideViewHolder>() {

    override fun getItemCount() = slides.size

    /**
     * A null contentType gives view type 0, which onCreateViewHolder maps to the first ContentType
     * constant, so the enum's declaration order decides which layout such slides get.
     */
    override fun getItemViewType(position: Int) = slides[position].contentType?.ordinal ?: 0

    override fun onBindViewHolder(holder: SlideViewHolder, position: Int) {
        val slide = slides[holder.adapterPosition]
        when (slide.contentType) {
            ContentType.tip -> {
                // Tip slides tagged Story show no text.
                if (slide.tagType != ContentTagType.Story) {
                    // A null title or content falls back to empty text; content is parsed as HTML
                    // so its markup renders as styled text.
                    holder.titleLabel?.text = slide.title ?: ""
                    holder.descriptionLabel?.text = Html.fromHtml(slide.content ?: "")
                } else {
                    holder.titleLabel?.text = ""
                    holder.descriptionLabel?.text = ""
                }
            }
            ContentType.quote -> {
                // Both branches set the same content and differ only in the mantra label's
                // visibility. It is set in both because holders are recycled, so a holder that
                // showed the label must hide it again.
                if (slide.tagType == ContentTagType.Mantra) {
                    holder.contentLabel?.text = Html.fromHtml(slide.content ?: "")
                    holder.mantraLabel?.visibility = View.VISIBLE
                } else {
                    holder.contentLabel?.text = Html.fromHtml(slide.content ?: "")
                    holder.mantraLabel?.visibility = View.GONE
                }
            }
            ContentType.article -> {
                holder.summaryLabel?.text = slide.summary ?: ""
                holder.slideTitle?.text = slide.title ?: ""
            }
            ContentType.exercise -> {

            }
            ContentType.infographic -> {
                holder.titleLabel?.text = slide.content ?: ""
                holder.summaryLabel?.text = slide.content ?: ""
                // Coil loads the image asynchronously into the PhotoView, and enqueue returns at
                // once. If the layout has no infographicImage view, no request is made.
                holder.infographicImage?.let {
                    val file: String? = slide.contentFile
                    Coil.imageLoader(it.context)
                            .enqueue(ImageRequest.Builder(it.context)
                                    .data(file)
                                    .target(it).build())
                }
            }
            else -> {
                // Slides of any other type, including a null type, are only logged, and the
                // recycled holder keeps whatever it showed before.
                Logger.log("Content type ${slide.contentType} not supported. $slide")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        var viewHolder: SlideViewHolder? = null
        // viewType is an ordinal produced by getItemViewType, so it indexes ContentType.values()
        // directly; a value outside the enum's range would throw.
        val contentType = ContentType.values()[viewType]
        var parentView: View
        when (contentType) {
            ContentType.tip -> {
                parentView = layoutInflater.inflate(R.layout.story_tip_slide_adapter_item, parent, false)
                viewHolder = SlideViewHolder(parentView)
            }
            ContentType.quote -> {
                parentView = layoutInflater.inflate(R.layout.story_quote_slide_adapter_item, parent, false)
                viewHolder = SlideViewHolder(parentView)
            }
            ContentType.article -> {
                parentView = layoutInflater.inflate(R.layout.story_article_slide_adapter_item, parent, false)
                viewHolder = SlideViewHolder(parentView)
            }
            ContentType.exercise -> {
                parentView = layoutInflater.inflate(R.layout.story_exercise_slide_adapter_item, parent, false)
                viewHolder = SlideViewHolder(parentView)
            }
            ContentType.infographic -> {
                parentView = layoutInflater.inflate(R.layout.story_infographic_slide_adapter_item, parent, false)
                viewHolder = SlideViewHolder(parentView)
            }
            else -> {
                // Any other content type gets the quote layout, though onBindViewHolder only logs
                // such slides.
                parentView = layoutInflater.inflate(R.layout.story_quote_slide_adapter_item, parent, false)
                viewHolder = SlideViewHolder(parentView)
            }
        }
        return viewHolder
    }

    class SlideViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val contentLabel = view.findViewById<TextView>(R.id.contentLabel)
        val mantraLabel = view.findViewById<TextView>(R.id.mantraLabel)
        val slideTitle = view.findViewById<TextView>(R.id.title)
        val summaryLabel = view.findViewById<TextView>(R.id.summary)
        val slideSubtitle = view.findViewById<TextView>(R.id.articleSubtitle)
        val backgroundImage = view.findViewById<ImageView>(R.id.background)
        val layout = view.findViewById<RelativeLayout>(R.id.layout)
        val descriptionLabel = view.findViewById<TextView>(R.id.descriptionLabel)
        val titleLabel = view.findViewById<TextView>(R.id.titleLabel)
        val infographicImage = view.findViewById<PhotoView>(R.id.infographicImage)
    }
}

/*
 * Forwards an article card click to a shared callback with the item, its formatted time, its image
 * source (null becomes an empty string) and the holder's background ImageView.
 */
package evvenex

import android.view.View
import android.widget.ImageView
import com.valvivik.android.domain.model.Baby2BodyContent
import evvenex.EvveNexAdapter.ArticleViewHolder

class ContentCardClickListener internal constructor(
    private val listener: (Baby2BodyContent, String?, String?, ImageView?) -> Unit,
    private val content: Baby2BodyContent,
    private val time: String?,
    private val imageUrl: String?,
    private val viewHolder: ArticleViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        listener.invoke(content, time, imageUrl ?: "", viewHolder.background)
    }
}

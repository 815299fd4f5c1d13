/*
 * Forwards a card click to the same four-argument callback with only the content item, leaving
 * time, image source and view null.
 */
package evvenex

import android.view.View
import android.widget.ImageView
import com.valvivik.android.domain.model.Baby2BodyContent

class ContentClickListener internal constructor(
    private val listener: (Baby2BodyContent, String?, String?, ImageView?) -> Unit,
    private val content: Baby2BodyContent
) : View.OnClickListener {
    override fun onClick(view: View) {
        listener.invoke(content, null, null, null)
    }
}

// Stand-in for the recycler-view-divider library (not served): the builder members the log sheet calls, as a spacing decoration.
package divider

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Builds a spacing decoration between list or grid items, optionally around the outer edges. */
class DividerBuilder(private val context: Context) {
    private var first = false
    private var last = false
    private var sides = false
    private var sizePx = 0

    fun showFirstDivider() = apply { first = true }
    fun showLastDivider() = apply { last = true }
    fun showSideDividers() = apply { sides = true }
    /**
     * Offsets are always plain space here, so asSpace changes nothing; in the library, leaving it
     * out draws a visible divider.
     */
    fun asSpace() = this
    fun size(size: Int, unit: Int = TypedValue.COMPLEX_UNIT_PX) = apply {
        sizePx = TypedValue.applyDimension(unit, size.toFloat(), context.resources.displayMetrics).toInt()
    }

    fun build(): RecyclerView.ItemDecoration = SpaceDecoration(sizePx, first, last, sides)

    private class SpaceDecoration(
        private val size: Int,
        private val first: Boolean,
        private val last: Boolean,
        private val sides: Boolean,
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            val count = parent.adapter?.itemCount ?: 0
            val spans = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
            val column = position % spans
            val row = position / spans
            val lastRow = (count - 1) / spans
            outRect.top = if (row == 0) (if (first) size else 0) else size / 2
            outRect.bottom = if (row == lastRow) (if (last) size else 0) else size / 2
            if (spans > 1 || sides) {
                outRect.left = if (column == 0) (if (sides) size else 0) else size / 2
                outRect.right = if (column == spans - 1) (if (sides) size else 0) else size / 2
            }
        }
    }
}

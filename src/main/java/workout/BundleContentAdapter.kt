/*
 * Shows bundle content as a list of rows in four view types, and starts with placeholder loading
 * rows until items is replaced. Selection lives on the item objects through their selected flag,
 * mirrored in selectedPosition. Both selectNextUncompleted and BundleItemClickListener clear every
 * flag, call onItemSelected, mark the chosen item, store its index, call onTitleSelected and
 * redraw the whole list. All binding happens in the payload overload of onBindViewHolder. There an
 * Int payload updates only a content row's progress, and a bind without payloads redraws the row.
 */
package workout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valvivik.android.R

class BundleContentAdapter(
    val onItemSelected: (BundleContentListAdapterItem, Int) -> Unit,
    val onTitleSelected: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 means no row is selected; only selectNextUncompleted and the click listener change it.
     */
    var selectedPosition = -1
    /**
     * Placeholder rows: type 3 inflates the loading header layout and type 2 the loading item
     * layout, and the binder leaves both untouched.
     */
    var items = listOf(
        BundleContentListAdapterItem(type = 3),
        BundleContentListAdapterItem(type = 2),
        BundleContentListAdapterItem(type = 2),
        BundleContentListAdapterItem(type = 2),
        BundleContentListAdapterItem(type = 2),
        BundleContentListAdapterItem(type = 2),
        BundleContentListAdapterItem(type = 3),
        BundleContentListAdapterItem(type = 2),
        BundleContentListAdapterItem(type = 2),
        BundleContentListAdapterItem(type = 2)
    )

    /**
     * Only type-0 rows are searched, so headers and loading rows are never chosen. If every
     * content row is completed, no flags change but the list is still redrawn.
     */
    fun selectNextUncompleted() {
        val nextItem = items.filter { it.type == 0 }.firstOrNull { it.completed.not() }
        if (nextItem != null) {
            items.forEach { it.selected = false }
            // indexOf uses data-class equality, so of two equal items the first one's index is
            // reported.
            onItemSelected.invoke(nextItem, items.indexOf(nextItem))
            nextItem.selected = true
            selectedPosition = items.indexOf(nextItem)
            onTitleSelected.invoke(nextItem.title.orEmpty())
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    /**
     * Left empty because RecyclerView calls the payload overload below for each bind, and that
     * overload does the work.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = when (viewType) {
            // loading header
            3 -> inflater.inflate(
                R.layout.bundle_content_list_adapter_header_loading_item,
                parent,
                false
            )
            // loading item
            2 -> inflater.inflate(
                R.layout.bundle_content_list_adapter_loading_item,
                parent,
                false
            )
            // header
            1 -> inflater.inflate(
                R.layout.bundle_content_list_adapter_header_item,
                parent,
                false
            )
            else -> inflater.inflate(R.layout.bundle_content_list_adapter_item, parent, false)
        }

        // Every view type shares one holder. A view id missing from a layout gives a null field,
        // which is why the binder uses safe calls.
        return BundleItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val bundleItemViewHolder = holder as BundleItemViewHolder
        // The item and view type are read at adapterPosition, while the click listener below
        // receives the position argument.
        val item = items[bundleItemViewHolder.adapterPosition]
        when (getItemViewType(bundleItemViewHolder.adapterPosition)) {
            0 -> {

                // An unselected row has its stored progress reset to 0, so progress is kept only
                // on the selected row unless a payload sets it next.
                if (item.selected.not()) {
                    item.progress = 0
                    bundleItemViewHolder.progressBar?.progress = 0
                }

                // For example, notifyItemChanged(3, 40) arrives with payloads[0] = 40 and sets
                // both the item and the bar to 40 without a full redraw. The first payload must be
                // an Int or the cast throws.
                if (payloads.isEmpty().not()) {
                    item.progress = payloads[0] as Int
                    bundleItemViewHolder.progressBar?.progress = payloads[0] as Int
                } else {
                    // Grayed means completed and not selected. Such a row shows the check, hides
                    // the bar, disables both texts and gets the light gray background. A selected
                    // completed row stays white and keeps its bar.
                    val isGrayed = item.completed && item.selected.not()

                    bundleItemViewHolder.titleView?.text = item.title
                    // Keeps the last five characters, so "00:12:30" shows as "12:30".
                    bundleItemViewHolder.timeView?.text = item.time?.takeLast(5)
                    bundleItemViewHolder.titleView?.isEnabled = isGrayed.not()
                    bundleItemViewHolder.timeView?.isEnabled = isGrayed.not()
                    bundleItemViewHolder.checkView?.visibility =
                        if (isGrayed) View.VISIBLE else View.GONE
                    bundleItemViewHolder.progressBar?.visibility =
                        if (isGrayed) View.GONE else View.VISIBLE
                    bundleItemViewHolder.containerLayout?.setBackgroundColor(
                        if (isGrayed) bundleItemViewHolder.lightGrayColor else bundleItemViewHolder.whiteColor
                    )
                    bundleItemViewHolder.progressBar?.progress = item.progress
                }

                // The listener is rebuilt on each bind and captures this bind's item and position.
                bundleItemViewHolder.containerLayout?.setOnClickListener(
                    BundleItemClickListener(
                        this,
                        item,
                        position
                    )
                )
            }
            // Header rows set only their title, and types 2 and 3 get no binding at all.
            1 -> {
                bundleItemViewHolder.titleView?.text = item.title
            }
        }
    }

    /**
     * View and colour lookups run once per holder, not on each bind.
     */
    class BundleItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView = view.findViewById<TextView>(R.id.title)
        val timeView = view.findViewById<TextView>(R.id.time)
        val checkView = view.findViewById<ImageView>(R.id.check)
        val containerLayout = view.findViewById<ConstraintLayout>(R.id.layout)
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
        val lightGrayColor = view.resources.getColor(R.color.lightGray, null)
        val whiteColor = view.resources.getColor(R.color.white, null)
    }
}

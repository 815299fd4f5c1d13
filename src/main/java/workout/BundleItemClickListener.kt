/*
 * Handles a tap on a content row by repeating the adapter's selection steps: clear every flag,
 * report the item with its bound position, mark it, record its index, report its title and redraw
 * everything.
 */
package workout

import android.view.View

class BundleItemClickListener(
    val adapter: BundleContentAdapter,
    val item: BundleContentListAdapterItem,
    val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.items.forEach { it.selected = false }
        adapter.onItemSelected.invoke(item, position)
        item.selected = true
        adapter.selectedPosition = adapter.items.indexOf(item)
        adapter.onTitleSelected.invoke(item.title.orEmpty())
        adapter.notifyDataSetChanged()
    }
}

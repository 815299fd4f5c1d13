/*
 * Base list item that creates and binds ViewBinding-backed holders. createViewHolder inflates a
 * binding through the subclass's inflateBinding and wraps it in a BindingViewHolder. bindView
 * later casts the holder back, clears its selected state, and passes the binding and payloads to
 * bindItem. Each hook that takes a holder casts it to BindingViewHolder, so a holder of any other
 * type throws ClassCastException.
 */
package app.viewbinding

import adapter.ViewHolderFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import item.BaseItem

abstract class ViewBindingItem(var item: Any?) : BaseItem(), ViewHolderFactory {

    override fun onAttached(holder: RecyclerView.ViewHolder) {
        // Only requires the holder to be a BindingViewHolder.
        (holder as BindingViewHolder<*>).binding
    }

    override fun onUnbound(holder: RecyclerView.ViewHolder) {
        // Only requires the holder to be a BindingViewHolder.
        (holder as BindingViewHolder<*>).binding
    }

    override fun bindView(holder: RecyclerView.ViewHolder, payloads: MutableList<Any?>) {
        val bindingHolder = holder as BindingViewHolder<*>
        val itemView = bindingHolder.itemView
        // Clears selection on every bind, because a recycled view may still carry the selected
        // state of the item it showed before.
        itemView.isSelected = false
        bindItem(bindingHolder.binding, payloads)
    }

    abstract fun bindItem(binding: ViewBinding, payloads: List<Any?>)

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = inflateBinding(inflater, parent)
        return BindingViewHolder(binding)
    }

    abstract fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding

    override fun onDetached(holder: RecyclerView.ViewHolder) {
        // Only requires the holder to be a BindingViewHolder.
        (holder as BindingViewHolder<*>).binding
    }
}

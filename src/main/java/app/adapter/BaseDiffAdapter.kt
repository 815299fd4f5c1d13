/*
 * Base for RecyclerView adapters over untyped items. ListAdapter diffs each submitted list with
 * the given callback. Each holder either rebinds its item fully or applies change payloads.
 * Subclasses create BaseViewHolder instances and decide what a payload object means.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A list adapter of any items: a full bind, or a payload bind when the diff gives one. */
abstract class BaseDiffAdapter(callback: DiffUtil.ItemCallback<Any>) :
    ListAdapter<Any, BaseDiffAdapter.BaseViewHolder>(callback) {

    abstract class BaseViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(data: Any)
        abstract fun applyPayload(payload: Any)
    }

    /**
     * Forwards to submitList, which diffs against the current list with the callback before the
     * rows update.
     */
    fun setItems(items: List<Any>) = submitList(items)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = holder.bind(getItem(position))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payload the holder does a full bind. Otherwise each payload is applied in order
        // and no full bind happens, so two payloads mean two applyPayload calls.
        if (payloads.isEmpty()) holder.bind(getItem(position))
        else payloads.forEach { holder.applyPayload(it) }
    }
}

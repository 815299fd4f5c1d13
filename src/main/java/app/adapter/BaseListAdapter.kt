package app.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A list adapter of T: a full bind, or a payload bind when the diff gives one. */
abstract class BaseListAdapter<T, VH : BaseListAdapter.BaseViewHolder<T>>(callback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, VH>(callback) {

    abstract class BaseViewHolder<T>(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(data: T)
        abstract fun bindPayload(payload: Any)
    }

    override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(getItem(position))

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) holder.bind(getItem(position))
        else payloads.forEach { holder.bindPayload(it) }
    }
}

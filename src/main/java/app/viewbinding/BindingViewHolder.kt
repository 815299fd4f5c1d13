/*
 * ViewHolder that keeps its ViewBinding and uses the binding's root view as its itemView.
 */
package app.viewbinding

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BindingViewHolder<VB : ViewBinding>(
    val binding: VB
) : RecyclerView.ViewHolder(binding.root)

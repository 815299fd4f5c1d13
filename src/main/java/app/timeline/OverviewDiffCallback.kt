package app.timeline

import androidx.recyclerview.widget.DiffUtil
import app.tracking.Overview

/** Overview cards are the same card by id and type; a changed card is rebound with the new one. */
class OverviewDiffCallback : DiffUtil.ItemCallback<Overview>() {
    override fun areItemsTheSame(oldItem: Overview, newItem: Overview) =
        oldItem.id == newItem.id && oldItem.type == newItem.type

    override fun areContentsTheSame(oldItem: Overview, newItem: Overview) = oldItem == newItem

    override fun getChangePayload(oldItem: Overview, newItem: Overview): Any = newItem
}

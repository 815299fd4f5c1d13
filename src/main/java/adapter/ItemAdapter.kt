package adapter

import androidx.recyclerview.widget.RecyclerView
import items.AdapterItem

/**
 * Adapter whose model type is the item type itself; every element is passed through unchanged.
 */
open class ItemAdapter<Item : AdapterItem<out RecyclerView.ViewHolder>> :
    BaseItemAdapter<Item, Item>({ element: Item -> element } as (element: Item) -> Item?)

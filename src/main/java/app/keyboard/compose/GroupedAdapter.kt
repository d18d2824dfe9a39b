/*
 * Flattens header and item groups into one list for a RecyclerView, with each group's header
 * followed by its items. View type 101 goes to the subclass header factory and 102 to the item
 * factory. Binding goes through the shared BaseViewHolder bind call, so every holder these
 * factories return must extend it.
 */
package app.keyboard.compose

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.theme.group.ContentItem
import app.theme.group.HeaderItem
import app.theme.group.ItemGroup
import app.theme.group.ViewTyped
import app.ui.adapter.ItemListAdapter

abstract class GroupedAdapter<H : HeaderItem, I : ContentItem> : ItemListAdapter<ViewTyped, RecyclerView.ViewHolder>() {

    fun submitGroups(groups: List<ItemGroup<H, I>>) {
        // Skips the update only when both the current list and the new groups are empty.
        if (items.isEmpty() && groups.isEmpty()) return
        val flattenedValues = ArrayList<ViewTyped>()
        for (group in groups) {
            flattenedValues.add(group.header)
            flattenedValues.addAll(group.items)
        }
        setItems(flattenedValues)
    }

    override fun getItemViewType(position: Int): Int {
        return (items[position] as ViewTyped).viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any other view type throws, so every item must report 101 or 102.
            102 -> createItemViewHolder(parent)
            101 -> createHeaderViewHolder(parent)
            else -> throw IllegalStateException("View holder for type $viewType not implemented")
        }
    }

    abstract fun createItemViewHolder(parent: ViewGroup): ItemViewHolder<I>

    abstract fun createHeaderViewHolder(parent: ViewGroup): HeaderViewHolder<H>

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads from bindingAdapterPosition and returns quietly when it is out of range, such as
        // NO_POSITION.
        val value = items.getOrNull(holder.bindingAdapterPosition) as ViewTyped?
            ?: return
        @Suppress("UNCHECKED_CAST")
        (holder as BaseViewHolder<ViewTyped>).bind(value)
    }
}

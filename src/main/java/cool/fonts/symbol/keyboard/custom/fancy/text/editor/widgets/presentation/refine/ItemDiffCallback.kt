/*
 * Tells the list differ how to match refine rows. Filter items match by type, section titles match
 * by title resource, and contents are compared with data equality.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback : DiffUtil.ItemCallback<RefineItem>() {

    override fun areItemsTheSame(oldItem: RefineItem, newItem: RefineItem): Boolean {
        return (oldItem is RefineItem.FilterItem
                && newItem is RefineItem.FilterItem
                && oldItem.type == newItem.type)
                || (oldItem is RefineItem.SectionTitle
                && newItem is RefineItem.SectionTitle
                && oldItem.titleResId == newItem.titleResId)
    }

    override fun areContentsTheSame(oldItem: RefineItem, newItem: RefineItem): Boolean {
        return oldItem == newItem
    }

    /**
     * Any non-null payload lets the item animator rebind the same holder instead of cross-fading a
     * copy. The payload carries no data.
     */
    override fun getChangePayload(oldItem: RefineItem, newItem: RefineItem) = Any()
}

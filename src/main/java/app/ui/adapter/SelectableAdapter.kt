/*
 * Tracks one selected row by position, where -1 means none is selected.
 */
package app.ui.adapter

abstract class SelectableAdapter<T, VH : SelectableViewHolder<T>> : ItemListAdapter<T, VH>() {
    internal var selectedPosition = -1

    /**
     * Both the old and new rows are redrawn.
     */
    fun setSelectedPosition(position: Int) {
        val oldPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(oldPosition)
        notifyItemChanged(position)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Uses the holder's live position and skips binding when there is no item there.
        val item = items.getOrNull(holder.bindingAdapterPosition) ?: return
        val selected = selectedPosition == holder.bindingAdapterPosition
        holder.bindItem(item)
        holder.setSelectedState(selected)
    }
}

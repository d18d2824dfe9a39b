package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class ItemListAdapter<T, VH : RecyclerView.ViewHolder> : ImageRecyclingAdapter<VH>() {
    companion object {}

    val items = ArrayList<T>()

    fun insertItem(position: Int, item: T) {
        // Out-of-range positions are ignored silently; a position equal to size appends.
        if (position >= 0 && position <= items.size) {
            items.add(position, item)
            notifyItemInserted(position)
        }
    }

    fun setItems(value: ArrayList<T>) {
        // Clears before copying, so passing this adapter's own list would leave it empty.
        items.clear()
        items.addAll(value)
        notifyDataSetChanged()
    }

    fun replaceItems(newItems: List<T>) {
        // copy first so passing the adapter's own list does not clear it
        setItems(ArrayList(newItems))
    }

    override fun getItemCount(): Int = items.size
}

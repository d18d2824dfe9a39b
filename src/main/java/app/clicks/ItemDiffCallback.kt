package app.clicks

import androidx.recyclerview.widget.DiffUtil

/**
 * Это реализация DiffUtil для вызова параметра
 * в RecyclerView Adapter при передаче нового списка
 * [submitList(...)].
 */
class ItemDiffCallback : DiffUtil.ItemCallback<WidgetFilterItemUi>() {

    override fun areItemsTheSame(
        oldItem: WidgetFilterItemUi,
        newItem: WidgetFilterItemUi
    ): Boolean {
        // Rows are identified by name; title or flag changes update the same row.
        return oldItem.name == newItem.name
    }

    override fun areContentsTheSame(
        oldItem: WidgetFilterItemUi,
        newItem: WidgetFilterItemUi
    ): Boolean {
        return oldItem == newItem
    }

    /**
     * A non-null payload makes the row rebind in place without a cross-fade.
     */
    override fun getChangePayload(
        oldItem: WidgetFilterItemUi,
        newItem: WidgetFilterItemUi
    ): Any = Any()
}

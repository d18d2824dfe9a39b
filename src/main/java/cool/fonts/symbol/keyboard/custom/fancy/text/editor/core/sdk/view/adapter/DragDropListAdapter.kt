/*
 * Shows DragDropItemUi rows in a ListAdapter diffed by id. The tap listeners are attached once per
 * holder and read the holder's position only when tapped, so they stay correct after rows move or
 * are rebound. The adapter never reorders its own list: moveItem only forwards positions to
 * onMove, and a new order shows only once the caller submits a new list.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import settings.ui.DragDropItemUi

/**
 * The keyboard languages list (item_keyboard_settings_dragdrop rows): a tapped row hands its
 * position to [onItemClick], a tapped switch its item to [onSwitch]; [moveItem] hands each step of
 * a dragged row to [onMove].
 */
class DragDropListAdapter(
    private val onItemClick: (Int) -> Unit,
    private val onSwitch: (DragDropItemUi) -> Unit,
    private val onMove: (from: Int, to: Int) -> Unit,
) :
    ListAdapter<DragDropItemUi, DragDropListAdapter.Holder>(Diff) {

    /**
     * The three child views are looked up once per holder, so binding a recycled row does no view
     * lookups.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val phrase: TextView = view.findViewById(R.id.phrase)
        val switcher: SwitchCompat = view.findViewById(R.id.switcher)
    }

    /**
     * The listeners are set here rather than in onBindViewHolder, so each holder gets one pair. A
     * tap on a row that is being removed or is not yet laid out gives NO_POSITION and is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_keyboard_settings_dragdrop, parent, false))
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClick(position)
        }
        // The switch has already toggled itself when this runs. The item passed still carries the
        // isEnabled it was bound with until a new list is submitted.
        holder.switcher.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onSwitch(getItem(position))
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.phrase.text = item.name
        // An icon id of 0 or less means no icon: the view is hidden and no image is set. A
        // recycled view may keep its old drawable, but it stays hidden.
        holder.icon.visibility = if (item.icon > 0) View.VISIBLE else View.GONE
        if (item.icon > 0) holder.icon.setImageResource(item.icon)
        // isChecked is still set on mandatory rows, so a recycled holder carries no stale checked
        // state.
        holder.switcher.visibility = if (item.isMandatory) View.GONE else View.VISIBLE
        holder.switcher.isChecked = item.isEnabled
    }

    /** The row at [from] is dragged over the row at [to]. */
    fun moveItem(from: Int, to: Int) = onMove(from, to)

    /**
     * Rows are matched by id, so a row whose position changes keeps its holder and is animated as
     * a move. A change in any field (data class equality) rebinds it.
     */
    private object Diff : DiffUtil.ItemCallback<DragDropItemUi>() {
        override fun areItemsTheSame(oldItem: DragDropItemUi, newItem: DragDropItemUi) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: DragDropItemUi, newItem: DragDropItemUi) = oldItem == newItem
    }
}

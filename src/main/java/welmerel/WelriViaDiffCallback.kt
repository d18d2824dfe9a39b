package welmerel

import androidx.recyclerview.widget.DiffUtil
import font.item.WelriViaItem

/**
 * Every list entry must be a WelriViaItem, or these casts throw ClassCastException.
 */
object WelriViaDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        oldItem as WelriViaItem
        newItem as WelriViaItem
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        oldItem as WelriViaItem
        newItem as WelriViaItem
        // Identity is id alone; any other field change counts as a content change.
        return oldItem.id == newItem.id
    }

    override fun getChangePayload(
        oldItem: Any,
        newItem: Any
    ): Any? {
        oldItem as WelriViaItem
        newItem as WelriViaItem
        // A non-null payload makes the change a partial rebind instead of a full crossfade.
        return Any()
    }

}

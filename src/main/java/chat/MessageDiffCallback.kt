/*
 * Tells DiffUtil that messages with equal text, timestamp and direction are the same item.
 * Contents are unchanged only if every data-class field matches, avatar included.
 */
package chat

import androidx.recyclerview.widget.DiffUtil

object MessageDiffCallback : DiffUtil.ItemCallback<ChatMessage>() {

    override fun areContentsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean = oldItem == newItem

    override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
        return oldItem.text == newItem.text &&
                oldItem.timestamp == newItem.timestamp &&
                oldItem.outgoing == newItem.outgoing
    }

    /**
     * Returns a new non-null payload for every change.
     */
    override fun getChangePayload(oldItem: ChatMessage, newItem: ChatMessage): Any = Any()

}

/*
 * Shows a flat list of emoji as keys and reports a tap as a pair of key data and the tapped emoji.
 * Each bind wraps the emoji in a new EmojiKeyData and EmojiKey, adds its variants as popup entries
 * and hands the key to the EmojiKeyView. The click listener is set once per holder and reads the
 * item and key from the latest bind.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.emoji

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.emoji2.EmojiIconDTO
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.domain.model.emoji.EmojiKey
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.domain.model.emoji.EmojiKeyData
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.popup.PopupSet
import app.keyboard.compose.ItemViewHolder

class EmojiKeyAdapter(

    private val onKeyClick: ((Pair<EmojiKeyData, EmojiIconDTO>) -> Unit)?,
    val keyListener: EmojiKeyView.KeyViewListener

) : ListAdapter<EmojiIconDTO, RecyclerView.ViewHolder>(DiffCallback) {


    inner class EmojiKeyViewHolder(
        parent: ViewGroup,
        private val onKeyClick: ((Pair<EmojiKeyData, EmojiIconDTO>) -> Unit)?

    ) : ItemViewHolder<EmojiIconDTO>(parent, R.layout.keyboard_item_emoji_key) {

        /**
         * Null until the first bind; a click before that does nothing.
         */
        var item: EmojiIconDTO? = null

        override fun bind(newItem: EmojiIconDTO) {
            item = newItem
            val model = EmojiKeyData(newItem.emoji, 2)
            val key = EmojiKey(model)
            val emojiData = key.model as? EmojiKeyData
            key.emojiData = emojiData ?: key.emojiData
            key.popupSet = PopupSet(relevant = emojiData?.variants ?: emptyList())
            (itemView as? EmojiKeyView)?.apply {
                // The key setter writes the localized name into the text, so the emoji text has to
                // be set after it.
                this.key = key
                keyViewListener = this@EmojiKeyAdapter.keyListener
                text = newItem.emoji
            }
        }

        init {
            itemView.setOnClickListener {
                val currentItem = item ?: return@setOnClickListener
                val emojiData = (itemView as? EmojiKeyView)?.key?.emojiData ?: return@setOnClickListener
                onKeyClick?.invoke(Pair(emojiData, currentItem))
            }
        }
    }

    /**
     * Items match by equality and count as unchanged when unicodeVersion is the same, so a change
     * in other fields without a version change is not rebound.
     */
    object DiffCallback : DiffUtil.ItemCallback<EmojiIconDTO>() {
        override fun areItemsTheSame(
            oldItem: EmojiIconDTO,
            newItem: EmojiIconDTO
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: EmojiIconDTO,
            newItem: EmojiIconDTO
        ): Boolean {
            return oldItem.unicodeVersion == newItem.unicodeVersion
        }

        /**
         * A non-null payload marks each change as partial, so the item animator can reuse the same
         * holder; the payload is ignored and the item binds in full.
         */
        override fun getChangePayload(oldItem: EmojiIconDTO, newItem: EmojiIconDTO): Any {
            return Any()
        }

    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder<EmojiIconDTO>).bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return EmojiKeyViewHolder(parent, onKeyClick = this.onKeyClick)
    }
}

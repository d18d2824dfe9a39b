/*
 * Diffs a list of sticker font entries. It matches rows by id and compares their contents with
 * equals, and any changed row gets a fresh non-null payload.
 */
package stickerfontlist

import androidx.recyclerview.widget.DiffUtil
import font.item.StickerFontItem

/**
 * The item type is Any, but every method casts both arguments to StickerFontItem, so any other
 * element type throws ClassCastException during diffing.
 */
object StickerFontDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        oldItem as StickerFontItem
        newItem as StickerFontItem
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        oldItem as StickerFontItem
        newItem as StickerFontItem
        return oldItem.id == newItem.id
    }

    override fun getChangePayload(
        oldItem: Any,
        newItem: Any
    ): Any? {
        oldItem as StickerFontItem
        newItem as StickerFontItem
        return Any()
    }

}

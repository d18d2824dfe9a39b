/*
 * Renders the sticker font menu as a grouped list: category headers bind nothing, and each font
 * row shows its styled name plus, when selected, an accent stroke and check mark. The three color
 * fields are read during bind, so the owner sets them before rows are bound or rebinds to apply a
 * change. Taps go through the row holder's stored item to the onItemSelect callback supplied by
 * the owner.
 */
package stickerfontmenu

import kotlin.properties.Delegates
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import sticker.StickerFontCategoryHeader
import sticker.StickerFontSection
import app.ui.binding.CheckableCardBinding
import app.keyboard.compose.GroupedAdapter
import app.keyboard.compose.HeaderViewHolder
import app.keyboard.compose.ItemViewHolder

class FontMenuAdapter(
    private val onItemSelect: (StickerFontSection) -> Unit,
) : GroupedAdapter<StickerFontCategoryHeader, StickerFontSection>() {

    /**
     * Tint for each row's background; stays white until the owner themes the adapter.
     */
    var backgroundTint: Int = Color.WHITE
    var accentColor: Int = Color.WHITE
    var textColor: Int = Color.BLACK

    override fun createHeaderViewHolder(
        parent: ViewGroup,
    ): HeaderViewHolder<StickerFontCategoryHeader> {
        return SectionHeaderViewHolder(parent, R.layout.keyboard_item_between_group_symbols)
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
    ): ItemViewHolder<StickerFontSection> {
        return FontItemViewHolder(parent, onItemSelect)
    }

    inner class FontItemViewHolder(
        parent: ViewGroup,
        selectItem: (StickerFontSection) -> Unit,
    ) : ItemViewHolder<StickerFontSection>(parent, R.layout.keyboard_item_menu_font) {

        private val onSelect: (StickerFontSection) -> Unit = selectItem
        private val binding = CheckableCardBinding.bind(itemView)
        /**
         * Holds the last bound item; reading it before the first bind throws, so the click
         * listener relies on bind having run.
         */
        private var itemModel: StickerFontSection by Delegates.notNull()

        init {
            // Set once per holder and reads itemModel at click time, so a recycled holder reports
            // whichever item it was last bound to.
            binding.root.setOnClickListener { onSelect(itemModel) }
        }

        override fun bind(value: StickerFontSection) {
            itemModel = value
            val stickerFont = value.fontItem
            binding.root.background.setTint(backgroundTint)
            // Selected rows get the accent stroke and others a transparent one, so a rebound row
            // never keeps a stale highlight.
            if (stickerFont.isSelected) {
                binding.card.setStrokeColor(accentColor)
            } else {
                binding.card.setStrokeColor(Color.TRANSPARENT)
            }
            binding.root.isSelected = stickerFont.isSelected
            binding.checkMarkBg.setColorFilter(
                PorterDuffColorFilter(
                    accentColor,
                    PorterDuff.Mode.SRC_IN,
                ),
            )
            binding.checkMarkBg.isVisible = stickerFont.isSelected
            binding.checkMark.isVisible = stickerFont.isSelected
            binding.menuFontText.setTextColor(textColor)
            binding.menuFontText.text = stickerFont.spannedName
            binding.root.outlineSpotShadowColor = textColor
        }
    }

    class SectionHeaderViewHolder(
        parent: ViewGroup,
        @LayoutRes layoutRes: Int,
    ) : HeaderViewHolder<StickerFontCategoryHeader>(parent, layoutRes) {

        override fun bind(value: StickerFontCategoryHeader) {
            // Section headers have nothing to bind.
        }
    }
}

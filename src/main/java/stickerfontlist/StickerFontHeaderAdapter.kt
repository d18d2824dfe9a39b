/*
 * Shows one clickable text chip per ItemGroup header and reports the tapped header through
 * onItemClick. Each holder keeps the header from its last bind and sets the title text. It paints
 * the chip with the four public colour fields, which setSelectedState switches between their
 * normal and selected values. findHeaderPosition turns a header into a row index, counting
 * positions as if each group were laid out as a header row followed by one row per item.
 */
package stickerfontlist

import kotlin.properties.Delegates
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import app.theme.group.ItemGroup
import app.ui.adapter.SelectableAdapter
import app.ui.adapter.SelectableViewHolder
import sticker.StickerFontCategoryHeader
import sticker.StickerFontSection

class StickerFontHeaderAdapter(private val onItemClick: (StickerFontCategoryHeader) -> Unit) :
    SelectableAdapter<ItemGroup<StickerFontCategoryHeader, StickerFontSection>, StickerFontHeaderAdapter.StickerFontHeaderViewHolder>() {
    /**
     * These colours are read only at bind and selection time, so changing them affects a chip only
     * when it is next bound or its selection is next set.
     */
    var selectedBackgroundColor: Int = Color.WHITE
    var normalBackgroundColor: Int = Color.WHITE
    var selectedTextColor: Int = Color.BLACK
    var normalTextColor: Int = Color.BLACK

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StickerFontHeaderViewHolder {
        return StickerFontHeaderViewHolder(parent, onItemClick)
    }

    /**
     * The header is matched with equals. For example, with groups of 3 and 2 items, the first
     * header gives 0, the second gives 4 (1 header + 3 items), and a header found in no group
     * gives -1.
     */
    fun findHeaderPosition(header: StickerFontCategoryHeader): Int {
        var itemCount = 0
        for (fontGroup in items) {
            if (header == fontGroup.header) {
                return itemCount
            }
            // One row for the group's header, then one row per item in the group
            itemCount++
            itemCount += fontGroup.items.size
        }
        return -1
    }

    inner class StickerFontHeaderViewHolder(
        parent: ViewGroup,
        val selectHeader: (StickerFontCategoryHeader) -> Unit
    ) :
        SelectableViewHolder<ItemGroup<StickerFontCategoryHeader, StickerFontSection>>(parent, R.layout.keyboard_item_header_text) {
        /**
         * Reading this throws IllegalStateException if a click arrives before bindItem has run on
         * this holder.
         */
        private var stickerFontHeader: StickerFontCategoryHeader by Delegates.notNull()

        /**
         * The casts here and below are checked, so if the layout root is not a TextView, no
         * listener is set and binding and selection change nothing.
         */
        init {
            (itemView as? TextView)?.setOnClickListener {
                selectHeader.invoke(stickerFontHeader)
            }
        }

        override fun bindItem(value: ItemGroup<StickerFontCategoryHeader, StickerFontSection>) {
            val header = value.header

            stickerFontHeader = header

            (itemView as? TextView)?.apply {
                text = header.title
                // mutate() gives this chip its own drawable state, so tinting it does not recolour
                // other views that share the background. Binding resets only the background to the
                // normal colour and leaves the text colour to setSelectedState.
                background.mutate().setTint(normalBackgroundColor)
            }
        }

        override fun setSelectedState(isSelected: Boolean) {
            (itemView as? TextView)?.apply {
                // Setting isSelected also lets state-list resources in the layout react to the
                // selection.
                this.isSelected = isSelected
                setTextColor(
                    if (isSelected) {
                        selectedTextColor
                    } else {
                        normalTextColor
                    }
                )
                background.mutate().setTint(
                    if (isSelected) {
                        selectedBackgroundColor
                    } else {
                        normalBackgroundColor
                    }
                )
            }
        }
    }
}

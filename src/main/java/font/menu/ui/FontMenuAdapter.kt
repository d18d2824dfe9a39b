/*
 * GroupedAdapter asks for a header holder or a font holder per row, and only the font holder shows
 * data. Each font holder keeps the value it was last bound to, so the one click listener set at
 * creation reports whichever font the reused row shows now. Colour fields changed after rows are
 * bound reach those rows only when they are bound again.
 */
package font.menu.ui

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import app.keyboard.compose.GroupedAdapter
import app.keyboard.compose.HeaderViewHolder
import app.keyboard.compose.ItemViewHolder
import app.ui.binding.CheckableCardBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import fontsection.FontCategoryHeaderUi
import fontsection.FontSectionUi
import kotlin.properties.Delegates

/**
 * The unicode font menu of the keyboard: each category's header followed by its fonts; a tap on a
 * font reports it to onItemClick. The colours are read at bind time.
 */
class FontMenuAdapter(
    private val onItemClick: (FontSectionUi) -> Unit,
) : GroupedAdapter<FontCategoryHeaderUi, FontSectionUi>() {
    /**
     * Stroke of the selected card, and tint of the check mark background on every row.
     */
    var selectedColor: Int = Color.WHITE
    /**
     * Stroke of unselected cards; it is transparent by default, so they show none.
     */
    var strokeColor: Int = Color.TRANSPARENT
    var textColor: Int = Color.BLACK

    override fun createHeaderViewHolder(parent: ViewGroup): HeaderViewHolder<FontCategoryHeaderUi> =
        SectionHeaderViewHolder(parent, R.layout.keyboard_item_between_group_symbols)

    override fun createItemViewHolder(parent: ViewGroup): ItemViewHolder<FontSectionUi> =
        FontItemViewHolder(parent, onItemClick)

    inner class FontItemViewHolder(
        parent: ViewGroup,
        val onSelect: (FontSectionUi) -> Unit,
    ) : ItemViewHolder<FontSectionUi>(parent, R.layout.keyboard_item_menu_font) {
        private val binding = CheckableCardBinding.bind(itemView)
        /** The font shown in this row now, reported on a tap. */
        var itemModel: FontSectionUi by Delegates.notNull()

        // Set once per holder. bind must set itemModel before a tap, since Delegates.notNull
        // throws on an early read.
        init {
            binding.root.setOnClickListener { onSelect(itemModel) }
        }

        override fun bind(value: FontSectionUi) {
            itemModel = value
            // Both outcomes are written on each bind because holders are reused: a row first bound
            // selected and then unselected gets strokeColor and hidden marks.
            binding.card.setStrokeColor(if (value.isSelected) selectedColor else strokeColor)
            binding.root.isSelected = value.isSelected
            binding.checkMarkBg.setColorFilter(PorterDuffColorFilter(selectedColor, PorterDuff.Mode.SRC_IN))
            binding.checkMarkBg.isVisible = value.isSelected
            binding.checkMark.isVisible = value.isSelected
            binding.menuFontText.setTextColor(textColor)
            binding.menuFontText.text = value.fontName
        }
    }

    class SectionHeaderViewHolder(
        parent: ViewGroup,
        @LayoutRes layoutRes: Int,
    ) : HeaderViewHolder<FontCategoryHeaderUi>(parent, layoutRes) {
        override fun bind(value: FontCategoryHeaderUi) {
            // Category headers only separate the groups.
        }
    }
}

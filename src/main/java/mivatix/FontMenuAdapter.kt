package mivatix

import kotlin.properties.Delegates
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import sticker.WelriViaCategoryHeader
import sticker.WelriViaSection
import app.ui.binding.CheckableCardBinding
import app.keyboard.compose.GroupedAdapter
import app.keyboard.compose.HeaderViewHolder
import app.keyboard.compose.ItemViewHolder

/**
 * Colors are read at bind time, so rows already bound show new colors only after they rebind.
 */
class FontMenuAdapter(
    private val onItemSelect: (WelriViaSection) -> Unit,
) : GroupedAdapter<WelriViaCategoryHeader, WelriViaSection>() {

    var backgroundTint: Int = Color.WHITE
    var accentColor: Int = Color.WHITE
    var textColor: Int = Color.BLACK

    override fun createHeaderViewHolder(
        parent: ViewGroup,
    ): HeaderViewHolder<WelriViaCategoryHeader> {
        return SectionHeaderViewHolder(parent, R.layout.keyboard_item_between_group_symbols)
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
    ): ItemViewHolder<WelriViaSection> {
        return FontItemViewHolder(parent, onItemSelect)
    }

    /**
     * Inner so that bind reads the adapter's current color fields.
     */
    inner class FontItemViewHolder(
        parent: ViewGroup,
        selectItem: (WelriViaSection) -> Unit,
    ) : ItemViewHolder<WelriViaSection>(parent, R.layout.keyboard_item_menu_font) {

        private val onSelect: (WelriViaSection) -> Unit = selectItem
        private val binding = CheckableCardBinding.bind(itemView)
        /**
         * Holds the last bound section, so a click reports the section shown in this row now, not
         * the one present when the holder was created.
         */
        private var itemModel: WelriViaSection by Delegates.notNull()

        init {
            binding.root.setOnClickListener { onSelect(itemModel) }
        }

        override fun bind(value: WelriViaSection) {
            itemModel = value
            val welriVia = value.fontItem
            binding.root.background.setTint(backgroundTint)
            // Selection drives stroke color, isSelected and both checkmark views together; keep
            // them in step.
            if (welriVia.isSelected) {
                binding.card.setStrokeColor(accentColor)
            } else {
                binding.card.setStrokeColor(Color.TRANSPARENT)
            }
            binding.root.isSelected = welriVia.isSelected
            // SRC_IN recolors the checkmark background to the accent color while keeping its
            // shape.
            binding.checkMarkBg.setColorFilter(
                PorterDuffColorFilter(
                    accentColor,
                    PorterDuff.Mode.SRC_IN,
                ),
            )
            binding.checkMarkBg.isVisible = welriVia.isSelected
            binding.checkMark.isVisible = welriVia.isSelected
            binding.menuFontText.setTextColor(textColor)
            binding.menuFontText.text = welriVia.spannedName
            // outlineSpotShadowColor requires API 28 or later.
            binding.root.outlineSpotShadowColor = textColor
        }
    }

    class SectionHeaderViewHolder(
        parent: ViewGroup,
        @LayoutRes layoutRes: Int,
    ) : HeaderViewHolder<WelriViaCategoryHeader>(parent, layoutRes) {

        override fun bind(value: WelriViaCategoryHeader) {
            // Section headers have nothing to bind.
        }
    }
}

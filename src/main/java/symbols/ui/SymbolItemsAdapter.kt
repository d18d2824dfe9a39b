/*
 * Supplies view holders for a grouped symbol grid: group headers become an empty separator layout,
 * and each symbol becomes a tinted tile showing its text. The color fields are read inside bind,
 * so a new value reaches a tile only when that tile is bound again. A click stores the tile's
 * adapter position in selectedIndex, then hands the symbol to onSelect.
 */
package symbols.ui

import android.graphics.Color
import android.view.ViewGroup
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.symbols.SymbolsKeyboardView
import databinding.ItemSymbolBinding
import app.keyboard.compose.GroupedAdapter
import app.keyboard.compose.HeaderViewHolder
import app.keyboard.compose.ItemViewHolder
import app.symbols.model.Symbol
import app.symbols.model.SymbolsHeader

class SymbolItemsAdapter(val onSelect: (Symbol) -> Unit) : GroupedAdapter<SymbolsHeader, Symbol>() {

    /**
     * Set from bindingAdapterPosition on click, so it can be -1 (NO_POSITION) if the holder is
     * unbound when the click lands.
     */
    var selectedIndex = 0

    /**
     * Indicates the background color of symbol item
     */
    var backgroundTint: Int = Color.WHITE

    var textColor: Int = Color.BLACK


    override fun createHeaderViewHolder(parent: ViewGroup): HeaderViewHolder<SymbolsHeader> {
        return SeparatorViewHolder(parent, R.layout.keyboard_item_between_group_symbols)
    }

    override fun createItemViewHolder(parent: ViewGroup): ItemViewHolder<Symbol> {
        return SymbolViewHolder(parent, onSelect)
    }

    inner class SymbolViewHolder(parent: ViewGroup, selectItem: (Symbol) -> Unit) :
        ItemViewHolder<Symbol>(parent, R.layout.keyboard_item_symbols) {
        val onClick: (Symbol) -> Unit = selectItem
        private val binding = ItemSymbolBinding.bind(itemView)

        override fun bind(value: Symbol) {
            binding.root.background.setTint(backgroundTint)
            // The listener is set again on every bind so that it captures the current symbol
            // rather than one from an earlier binding.
            binding.root.setOnClickListener {
                selectedIndex = bindingAdapterPosition
                onClick(value)
            }

            binding.title.text = value.value

            // The same textColor also drives the tile's shadow color below.
            binding.title.setTextColor(textColor)

            // set shadow color
            binding.root.outlineSpotShadowColor = textColor
        }
    }

    class SeparatorViewHolder(parent: ViewGroup, layoutResId: Int) :
        HeaderViewHolder<SymbolsHeader>(parent, layoutResId) {
        /**
         * Nothing to bind, because the separator layout itself is the divider between groups.
         */
        override fun bind(value: SymbolsHeader) {
        }
    }
}

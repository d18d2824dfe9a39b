/*
 * Shows category headers as clickable TextViews in a selectable list. Each holder is built from
 * the header layout and is handed the adapter's onItemClick. Binding stores the group's header and
 * shows its title. Selection state changes only the selected flag and the text color. The three
 * color fields are read each time a holder binds or changes selection.
 */
package app.fontheader

import app.ui.adapter.SelectableAdapter
import app.ui.adapter.SelectableViewHolder
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import fontsection.FontCategoryHeaderUi
import fontsection.FontSectionUi
import app.theme.group.ItemGroup
import kotlin.properties.Delegates

class FontHeaderAdapter(
    private val onItemClick: (FontCategoryHeaderUi) -> Unit,
) : SelectableAdapter<ItemGroup<FontCategoryHeaderUi, FontSectionUi>, FontHeaderAdapter.HeaderViewHolder>() {

    /**
     * Changing these colors only affects holders that rebind or change selection afterwards.
     */
    var selectedTextColor = Color.BLACK
    var normalTextColor = Color.BLACK
    var highlightColor = Color.WHITE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        return HeaderViewHolder(
            parent,
            onItemClick
        )
    }

    inner class HeaderViewHolder(
        parent: ViewGroup,
        internal val selectHeader: (FontCategoryHeaderUi) -> Unit,
    ) : SelectableViewHolder<ItemGroup<FontCategoryHeaderUi, FontSectionUi>>(parent, R.layout.keyboard_item_header_text) {

        /**
         * Null when the layout root is not a TextView; clicks, binding and selection styling then
         * do nothing.
         */
        private val tvHeader: TextView?
            get() = itemView as? TextView

        /**
         * Reading this before the first bindItem throws IllegalStateException.
         */
        internal var fontHeader: FontCategoryHeaderUi by Delegates.notNull()

        init {
            // The listener is set once per holder but reads fontHeader at click time, so a
            // recycled holder reports its current header.
            tvHeader?.setOnClickListener { selectHeader(fontHeader) }
        }

        override fun bindItem(value: ItemGroup<FontCategoryHeaderUi, FontSectionUi>) {
            fontHeader = value.header as FontCategoryHeaderUi
            tvHeader?.run {
                text = fontHeader.title
                background.setTint(highlightColor)
            }
        }

        override fun setSelectedState(isSelected: Boolean) {
            tvHeader?.run {
                // Setting isSelected lets state-based drawables in the layout react as well as the
                // text color.
                this.isSelected = isSelected
                setTextColor(if (isSelected) selectedTextColor else normalTextColor)
            }
        }
    }
}

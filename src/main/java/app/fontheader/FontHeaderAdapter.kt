package app.fontheader

import app.ui.adapter.SelectableAdapter
import app.ui.adapter.SelectableViewHolder
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.font.FontHeaderView
import fontsection.FontCategoryHeaderUi
import app.theme.group.ItemGroup
import kotlin.properties.Delegates

class FontHeaderAdapter(
    private val onItemClick: FontHeaderView.FontCategorySelectFunction,
) : SelectableAdapter() {

    /**
     * These are read at bind time, so changing them does not repaint rows that are already bound.
     */
    var selectedTextColor = Color.BLACK
    var normalTextColor = Color.BLACK
    var highlightColor = Color.WHITE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HeaderViewHolder(
            parent,
            onItemClick
        )
    }

    inner class HeaderViewHolder(
        parent: ViewGroup,
        private val selectHeader: FontHeaderView.FontCategorySelectFunction,
    ) : SelectableViewHolder<ItemGroup>(parent, R.layout.keyboard_item_header_text) {

        /**
         * This is null when the layout root is not a TextView. Clicks, text and colors are then
         * skipped without error.
         */
        private val tvHeader: TextView?
            get() = itemView as? TextView

        private var fontHeader: FontCategoryHeaderUi by Delegates.notNull()

        init {
            // fontHeader is read at click time, so a reused holder reports the header it was last
            // bound to.
            tvHeader?.setOnClickListener { selectHeader(fontHeader) }
        }

        override fun bindItem(value: ItemGroup) {
            // Throws ClassCastException if the group's header is of another type.
            fontHeader = value.header as FontCategoryHeaderUi
            tvHeader?.run {
                text = fontHeader.title
                background.setTint(highlightColor)
            }
        }

        /**
         * isSelected drives state-list drawables, but the text color has to be set here by hand.
         */
        override fun setSelectedState(isSelected: Boolean) {
            tvHeader?.run {
                this.isSelected = isSelected
                setTextColor(if (isSelected) selectedTextColor else normalTextColor)
            }
        }
    }
}

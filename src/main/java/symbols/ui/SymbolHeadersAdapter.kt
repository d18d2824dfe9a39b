package symbols.ui

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.symbols.SymbolsKeyboardView
import app.theme.group.ItemGroup
import app.symbols.model.Symbols
import app.symbols.model.SymbolsHeader
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.ui.adapter.SelectableAdapter
import app.ui.adapter.SelectableViewHolder
import app.symbols.SymbolsTitleConverter
import kotlin.properties.Delegates

/**
 * Titles come from the injected SymbolsTitleConverter. Color changes apply at the next bind or
 * selection change.
 */
class SymbolHeadersAdapter(val onSelectHeader: (SymbolsHeader) -> Unit) : SelectableAdapter<ItemGroup<SymbolsHeader, Symbols>, SymbolHeadersAdapter.SymbolHeaderViewHolder>(), KoinComponent {
    private val titleConverter: SymbolsTitleConverter by inject()

    /**
     * Indicates the background color of the header items
     */
    var backgroundTint: Int = Color.WHITE

    /**
     * Indicates the text color
     */
    var normalTextColor: Int = Color.BLACK

    /**
     * Indicates the text color of the selected header
     */
    var selectedTextColor: Int = Color.BLACK

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SymbolHeaderViewHolder {
        return SymbolHeaderViewHolder(parent, onSelectHeader)
    }

    inner class SymbolHeaderViewHolder(
        parent: ViewGroup,
        selectHeader: (SymbolsHeader) -> Unit,
    ) : SelectableViewHolder<ItemGroup<SymbolsHeader, Symbols>>(parent, R.layout.keyboard_item_header_text) {

        // Khai báo hàm lambda 
        private val onClick: (SymbolsHeader) -> Unit = selectHeader

        /**
         * Filled in by bindItem. The click listener set in init reads it, so a click uses the last
         * bound header.
         */
        private var symbolHeader: SymbolsHeader by Delegates.notNull()

        /**
         * The listener is set once per holder, not on each bind. It checks its conditions when the
         * click happens.
         */
        init {
            (itemView as? TextView)?.setOnClickListener {
                // Clicks are ignored while the adapter is not selectable or isValidIndex fails.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    setSelectedPosition(bindingAdapterPosition)
                    onClick(symbolHeader)
                }
            }
        }

        override fun bindItem(value: ItemGroup<SymbolsHeader, Symbols>) {
            // The cast throws ClassCastException for a group whose header is not a SymbolsHeader.
            val symbolHeader = value.header as SymbolsHeader
            this.symbolHeader = symbolHeader

            // Custom View tạo từ TextView
            (itemView as? TextView)?.let { textView ->
                textView.text = SymbolsTitleConverter.getCategoryTitle(textView.context, symbolHeader.category)
                textView.background.setTint(backgroundTint)
            }
        }

        /**
         * Selection only changes isSelected and the text color; the background tint stays as
         * bindItem set it.
         */
        override fun setSelectedState(selected: Boolean) {
            // Custom View tạo từ TextView
            (itemView as? TextView)?.let { textView ->
                textView.isSelected = selected

                // Màu riêng cho text khi Header Item ở trạng thái bình thường
                // Màu riêng cho text khi Header Item ở trạng thái select
                textView.setTextColor(if (selected) selectedTextColor else normalTextColor)
            }
        }
    }
}

/*
 * Shows the britenix group headers as a selectable strip. Each holder stores its group's header on
 * `bindItem`. Its click listener and `setSelectedState` both read that stored header, so
 * `bindItem` must run before either one is used. The label comes from matching the header's
 * category against a fixed set of names, and the text color switches between the header's normal
 * and selected tints.
 */
package britenix.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.compose.ComponentLocator
import app.britenix.BritenixHeader
import app.britenix.BritenixItem
import app.symbols.SymbolsLabelProvider
import app.theme.group.ItemGroup
import app.ui.adapter.SelectableAdapter
import app.ui.adapter.SelectableViewHolder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import kotlin.properties.Delegates
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Strip of britenix group headers; a tap passes the bound header to selectHeader.
 */
class BritenixHeaderAdapter(
    private val selectHeader: (BritenixHeader) -> Unit
) : SelectableAdapter<ItemGroup<BritenixHeader, BritenixItem>, BritenixHeaderAdapter.BritenixHeaderViewHolder>(), KoinComponent {

    /**
     * Injected lazily through Koin on first access. It serves only as the receiver scope around
     * the label lookup.
     */
    private val emoji3 by inject<SymbolsLabelProvider>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BritenixHeaderViewHolder {
        return BritenixHeaderViewHolder(parent, selectHeader)
    }


    inner class BritenixHeaderViewHolder(
        parent: ViewGroup,
        private val selectHeader: (BritenixHeader) -> Unit
    ) :
        SelectableViewHolder<ItemGroup<BritenixHeader, BritenixItem>>(
            parent,
            R.layout.keyboard_item_header_text
        ) {

        /**
         * `Delegates.notNull` throws `IllegalStateException` if this is read before the first
         * `bindItem`, for example by a tap or a selection change that comes earlier.
         */
        private var kamojiHeader: BritenixHeader by Delegates.notNull()

        /**
         * The listener is set once per holder but reads the field when the tap happens, so after
         * recycling it passes the most recently bound header.
         */
        init {
            (itemView as? TextView)?.setOnClickListener {
                selectHeader(kamojiHeader)
            }
        }


        /**
         * The category match is exact and case-sensitive. "Sad" maps to `category_britenix_sad`,
         * while "sad" or any unlisted category leaves the label empty.
         */
        override fun bindItem(value: ItemGroup<BritenixHeader, BritenixItem>) {
            kamojiHeader = value.header
            (itemView as? TextView)?.apply {
                // Strings are resolved from the input method service's context located from this
                // view, not from the view's own context.
                val keyboardContext = ComponentLocator.imeService(this)
                // Localized label for the known britenix categories, empty for any other
                val head = with(emoji3) {
                    when (value.header.category) {
                        "Scared" -> keyboardContext.getString(R.string.category_britenix_scared)
                        "Sad" -> keyboardContext.getString(R.string.category_britenix_sad)
                        "Cute" -> keyboardContext.getString(R.string.category_britenix_cute)
                        "Kiss" -> keyboardContext.getString(R.string.category_britenix_kiss)
                        "Angry" -> keyboardContext.getString(R.string.category_britenix_angry)
                        "Happy" -> keyboardContext.getString(R.string.category_britenix_happy)
                        "Popular" -> keyboardContext.getString(R.string.category_britenix_popular)
                        else -> ""
                    }
                }
                text = head
                // The background tint comes from the group header, and the text color is set
                // separately in `setSelectedState`.
                background.setTint(value.header.background)
            }
        }

        /**
         * A selected header uses `tintSelectedColor` and an unselected one uses `tintColor`.
         * `isSelected` is also set so selector drawables can react.
         */
        override fun setSelectedState(selected: Boolean) {
            (itemView as? TextView)?.apply {
                isSelected = selected
                val color =
                    if (selected) kamojiHeader.tintSelectedColor else kamojiHeader.tintColor
                setTextColor(color)
            }
        }
    }
}

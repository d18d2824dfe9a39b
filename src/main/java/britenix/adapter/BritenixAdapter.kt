/*
 * Supplies the header and item view holders for the grouped britenix list. Header rows inflate the
 * section layout and bind nothing. Item rows show the value's text in its tint color over a tinted
 * background and pass the bound item to `selectItem` when tapped.
 */
package britenix.adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import app.keyboard.compose.GroupedAdapter
import app.keyboard.compose.HeaderViewHolder
import app.keyboard.compose.ItemViewHolder
import app.britenix.BritenixHeader
import app.britenix.BritenixItem
import app.ui.binding.FrameMaterialTextBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

class BritenixAdapter(
    private val selectItem: (BritenixItem) -> Unit
) : GroupedAdapter<BritenixHeader, BritenixItem>() {
    override fun createHeaderViewHolder(parent: ViewGroup): HeaderViewHolder<BritenixHeader> {
        return BritenixSectionViewHolder(parent, R.layout.keyboard_item_section)
    }

    override fun createItemViewHolder(parent: ViewGroup): ItemViewHolder<BritenixItem> {
        return BritenixViewHolder(parent, selectItem)
    }


    /**
     * `bind` is empty, so header rows show only what the section layout itself contains.
     */
    class BritenixSectionViewHolder(parent: ViewGroup, @LayoutRes id: Int) :
        HeaderViewHolder<BritenixHeader>(parent, id) {
        override fun bind(value: BritenixHeader) {

        }
    }

    class BritenixViewHolder(
        parent: ViewGroup,
        private val selectItem: (BritenixItem) -> Unit
    ) :
        ItemViewHolder<BritenixItem>(parent, R.layout.keyboard_item_britenix) {

        /**
         * The root view is cast to `FrameLayout` here, so the item layout's root must be a
         * `FrameLayout` or creating the holder throws.
         */
        private val binding = FrameMaterialTextBinding(itemView as FrameLayout, itemView.findViewById(R.id.title))
        override fun bind(value: BritenixItem) {
            binding.root.apply {

                // The click listener is replaced on every bind, so a recycled row always reports
                // the item it currently shows.
                background.setTint(value.background)
                setOnClickListener {
                    selectItem(value)
                }
            }
            binding.title.apply {
                text = value.value
                setTextColor(value.tint)
            }
            // The shadow color follows the same tint as the text.
            binding.root.setOutlineSpotShadowColor(value.tint)

        }
    }
}

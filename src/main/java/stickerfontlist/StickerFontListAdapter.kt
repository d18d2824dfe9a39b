/*
 * Shows sticker font items as rows whose background tint and text colour follow each item's
 * selection flag, and reports a tapped row's item to onSelect. onCreateViewHolder inflates
 * item_sticker_font and builds a holder whose click listener is set once. onBindViewHolder stores
 * the row's current item on that holder, so the same listener reports whichever item the row shows
 * now. The four colour fields are read only during binding, so a change shows on a row only when
 * it is bound again. StickerFontDiffCallback decides which rows change when a new list is
 * submitted.
 */
package stickerfontlist

import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import stickerbinding.ItemWelriViaBinding
import font.item.StickerFontItem
import binding.ViewFinder

class StickerFontListAdapter(
    private val onSelect: (StickerFontItem) -> Unit

) : ListAdapter<Any, RecyclerView.ViewHolder>(StickerFontDiffCallback
) {
    /**
     * All four defaults give white backgrounds and black text, so selected and unselected rows
     * look the same until a caller sets different selected colours.
     */
    var normalBackgroundColor: Int = Color.WHITE
    var selectedBackgroundColor: Int = Color.WHITE
    var normalTextColor: Int = Color.BLACK
    var selectedTextColor: Int = Color.BLACK

    /**
     * Inner so the click listener can reach the adapter's onSelect. The binding is kept so each
     * bind can reach the name view without another lookup.
     */
    inner class StickerFontViewHolder(
        val binding: ItemWelriViaBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Null until the first bind, so a click before then does nothing.
         */
        var item: StickerFontItem? = null

        init {
            (binding.root).setOnClickListener {
                item?.let(onSelect)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder ignores viewType and only ever creates
        // StickerFontViewHolder.
        viewHolder as StickerFontViewHolder
        // Every list entry must be a StickerFontItem.
        val fontItem = getItem(position) as StickerFontItem
        viewHolder.item = fontItem
        val binding = viewHolder.binding
        // Both branches set the tint, so a recycled row never keeps the previous item's colour.
        viewHolder.itemView.background.setTint(
            if (fontItem.isSelected) {
                selectedBackgroundColor
            } else {
                normalBackgroundColor
            }
        )
        binding.tvNameCategory.setTextColor(
            if (fontItem.isSelected) {
                selectedTextColor
            } else {
                normalTextColor
            }
        )
        binding.tvNameCategory.text = fontItem.spannedName
        // Also sets the view's selected state, which selector-based drawables read. The tint and
        // text colour above are set whatever this state is.
        viewHolder.itemView.isSelected = fontItem.isSelected
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflated root must be a FrameLayout that contains tv_name_category, or creation
        // throws.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sticker_font, parent, false)
        val layout = view as FrameLayout
        val nameView = ViewFinder.findChildView(R.id.tv_name_category, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_name_category)
            )
        // The same FrameLayout fills both of the first two parameters.
        val binding = ItemWelriViaBinding(layout, layout, nameView)
        return StickerFontViewHolder(binding)
    }
}

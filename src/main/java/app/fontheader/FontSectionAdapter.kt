/*
 * Lists fonts through a ListAdapter diffed by SectionDiffCallback. Creating a holder inflates
 * item_font, requires a FrameLayout root and a name TextView, and wraps them in a
 * FrameTextBinding. Binding stores the item on the holder and styles it from its selection state
 * and the adapter's colors. Clicks go to a FontItemSelectionHandler that holds this adapter and
 * the holder.
 */
package app.fontheader

import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FrameTextBinding
import android.view.LayoutInflater
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import app.garmelix.dialog.DialogStateHandler
import fontsection.FontSectionUi
import kotlin.properties.Delegates
import binding.ViewFinder

class FontSectionAdapter(
    val onItemClick: DialogStateHandler
): ListAdapter<FontSectionUi, FontSectionAdapter.SectionViewHolder>(
    SectionDiffCallback) {

    var selectedTextColor = Color.BLACK
    var normalTextColor = Color.BLACK
    var highlightColor = Color.WHITE

    override fun onBindViewHolder(viewHolder: SectionViewHolder, position: Int) {
        with(viewHolder) {
            val itemModel = getItem(position)
            // Stored before styling so the click handler, which reads the holder at click time,
            // sees the item now shown.
            this.itemModel = itemModel
            with(binding) {
                // Tint, selection and color are reset on every bind because recycled holders keep
                // the previous item's state.
                container.background.setTint(highlightColor)
                container.isSelected = itemModel.isSelected
                title.setTextColor(if (itemModel.isSelected) selectedTextColor else normalTextColor)

                with(title){
                    // The name is padded with one space on each side, e.g. "Bold" shows as " Bold
                    // ".
                    text = " ${itemModel.fontName} "

                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_font,
            parent,
            false
        )
        // Throws ClassCastException if the inflated root is not a FrameLayout.
        val container = view as FrameLayout
        // A missing title view fails at creation with the resource name in the message rather than
        // later during binding.
        val title = ViewFinder.findChildView(R.id.tv_name_category, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.tv_name_category)
            )
        return SectionViewHolder(
            FrameTextBinding(container, container, title)
        )

    }


    inner class SectionViewHolder(
        val binding: FrameTextBinding
    ): RecyclerView.ViewHolder(binding.container) {

        /**
         * Reading this before the first onBindViewHolder throws IllegalStateException.
         */
        var itemModel: FontSectionUi by Delegates.notNull()

        init {
            binding.container.setOnClickListener(FontItemSelectionHandler(this@FontSectionAdapter, this)::invoke)
        }
    }

}

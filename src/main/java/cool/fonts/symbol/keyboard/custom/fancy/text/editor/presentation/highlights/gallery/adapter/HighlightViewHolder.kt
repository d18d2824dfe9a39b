/*
 * Builds a highlight category's row in code, with a title above a sideways-scrolling strip. It
 * fills the strip with cover views borrowed from HighlightCoverHolder, and each rebind clears and
 * refills the strip. A tapped cover is reported as a HighlightPick.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.gallery.adapter

import android.content.Context
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.gallery.model.HighlightCategoryUi
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.gallery.model.HighlightPick
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.selector.adapter.HighlightCoverHolder

/** A highlight category's row: its name and its first [maxCovers] covers; a tapped cover goes to [onCoverClick]. */
class HighlightViewHolder(
    context: Context,
    private val maxCovers: Int,
    private val onCoverClick: (HighlightPick) -> Unit,
) : RecyclerView.ViewHolder(LinearLayout(context)) {

    private val title = TextView(context)
    private val row = LinearLayout(context)
    /**
     * Set by bind; boundItem throws until the first bind.
     */
    private var item: HighlightCategoryUi? = null

    init {
        (itemView as LinearLayout).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(HorizontalScrollView(context).apply { addView(row) })
        }
    }

    fun bind(category: HighlightCategoryUi) {
        item = category
        title.text = category.title
        // Holders are reused across categories, so the previous category's covers are dropped
        // first.
        row.removeAllViews()
        // Null items gives an empty strip; 12 covers with maxCovers 8 show the first 8.
        category.items.orEmpty().take(maxCovers).forEach { cover ->
            val holder = HighlightCoverHolder.create(row)
            holder.bind(cover, false)
            // The pick carries the row's category id together with the cover's id and premium
            // flag.
            holder.itemView.setOnClickListener { onCoverClick(HighlightPick(category.categoryId, cover.id, cover.isPremium)) }
            row.addView(holder.itemView)
        }
    }

    /** The category this row shows. */
    fun boundItem(): HighlightCategoryUi = item!!
}

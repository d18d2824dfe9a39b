/*
 * Binds one highlight cover to the item_highlight_cover layout: a colour behind a circle-cropped
 * picture loaded from its URL, its name, and a check mark that is shown or hidden.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.selector.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.selector.model.HighlightUi

/** A highlight cover: its round picture (its colour until it loads), its name, and a check when chosen. */
class HighlightCoverHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val cover: ImageView = view.findViewById(R.id.ivCover)
    private val name: TextView = view.findViewById(R.id.tvName)
    private val check: View = view.findViewById(R.id.ivCheck)

    fun bind(item: HighlightUi, isSelected: Boolean) {
        // A null or unparsable previewColor falls back to light grey instead of throwing.
        cover.setBackgroundColor(runCatching { Color.parseColor(item.previewColor) }.getOrDefault(Color.LTGRAY))
        // Glide is tied to the view, so a new load replaces any load still pending from the view's
        // previous bind.
        Glide.with(cover).load(item.coverUrl).transform(CircleCrop()).into(cover)
        name.text = item.name
        check.isVisible = isSelected
    }

    companion object {
        /**
         * Inflated without attaching, which leaves the parent or the caller to add the view.
         */
        fun create(parent: ViewGroup) =
            HighlightCoverHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_highlight_cover, parent, false))
    }
}

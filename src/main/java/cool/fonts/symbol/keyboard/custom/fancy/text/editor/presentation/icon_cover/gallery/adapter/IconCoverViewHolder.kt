/*
 * Builds a category row's icon strip in code on each bind, with one fixed-size ImageView per icon,
 * then fills those views by index from the image map. The same map decides which icons still need
 * loading.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icon_cover.gallery.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.icon.IconCover
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.icon_cover.IconCoverCategory

/** A category row: its title and its icons, each shown once its image is loaded. */
class IconCoverViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val title: TextView = itemView.findViewById(R.id.tvTitle)
    private val icons: LinearLayout = itemView.findViewById(R.id.llIcons)
    private var previews: Map<String, Drawable> = emptyMap()

    var item: IconCoverCategory? = null
        private set

    fun bind(category: IconCoverCategory, selected: Boolean, previews: Map<String, Drawable>) {
        item = category
        // Falls back to the category id when there is no English title.
        title.text = category.data.titles["en"] ?: category.data.id
        // The row's selected state follows the adapter's selected category.
        itemView.isSelected = selected
        icons.removeAllViews()
        category.icons.forEach { icons.addView(ImageView(itemView.context), LinearLayout.LayoutParams(iconSize(), iconSize())) }
        updatePreviews(previews)
    }

    fun updatePreviews(previews: Map<String, Drawable>) {
        // Kept so that listToLoad lists the icons missing from the latest map; an icon with no
        // image gets its view cleared.
        this.previews = previews
        item?.icons?.forEachIndexed { index, icon -> (icons.getChildAt(index) as? ImageView)?.setImageDrawable(previews[icon.key]) }
    }

    /** The icons of this row whose images are not loaded yet. */
    fun listToLoad(): List<IconCover> = item?.icons.orEmpty().filter { it.key !in previews }

    /**
     * 48 dp in pixels, for example 132 at density 2.75; any fraction is dropped.
     */
    private fun iconSize() = (48 * itemView.resources.displayMetrics.density).toInt()
}

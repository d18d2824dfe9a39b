/*
 * Builds a category row in code: a title above a horizontally scrolling row of cards. bind refills
 * both and records the templates it shows, and getVisibleItems turns those into ids whether or not
 * each card is scrolled into view.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.gallery.adapter

import android.content.Context
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.story_template.StoryTemplate

/** A category's row: its name and its first [pageSize] story effects. */
class GalleryItemHolder(
    context: Context,
    private val pageSize: Int,
    private val onStoryClick: (StoryTemplate) -> Unit,
) : RecyclerView.ViewHolder(LinearLayout(context)) {

    private val title = TextView(context)
    private val row = LinearLayout(context)
    private var shown: List<StoryTemplate> = emptyList()

    init {
        (itemView as LinearLayout).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(HorizontalScrollView(context).apply { addView(row) })
        }
    }

    fun bind(name: String, items: List<StoryTemplate>) {
        title.text = name
        // Only the first pageSize templates are shown. With 12 items and pageSize 5, the cards at
        // positions 0 to 4 appear; a pageSize of 0 shows none.
        shown = items.take(pageSize)
        // The holder is recycled between categories, so the previous category's cards must go
        // before the new ones are added.
        row.removeAllViews()
        shown.forEach { row.addView(GalleryAdapter.storyView(itemView.context, it, onStoryClick)) }
    }

    /** The ids of the story effects this row shows. */
    fun getVisibleItems(): List<String> = shown.map { it.id }
}

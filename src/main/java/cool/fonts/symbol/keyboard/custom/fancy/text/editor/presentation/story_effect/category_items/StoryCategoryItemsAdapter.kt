/*
 * Shows a list of StoryTemplate cards, and submit replaces the whole list and redraws every row.
 * Each row is an empty FrameLayout whose child is rebuilt by GalleryAdapter.storyView on every
 * bind. Each bind also calls onPrepare for that template, and a tap on a card goes to onSelect.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category_items

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.story_template.StoryTemplate
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.gallery.adapter.GalleryAdapter

/** A category's story effects, a card each; a card is prepared as it is bound and selected on a tap. */
class StoryCategoryItemsAdapter(
    private val onSelect: (StoryTemplate) -> Unit,
    private val onPrepare: (StoryTemplate) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<StoryTemplate> = emptyList()
        private set

    fun submit(list: List<StoryTemplate>) {
        items = list
        // There is no diffing, so every visible row is rebound and onPrepare runs again for each
        // of them.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(FrameLayout(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val template = items[position]
        (holder.itemView as ViewGroup).run {
            // A recycled row still holds its previous card, so clearing it first keeps exactly one
            // card in the row.
            removeAllViews()
            addView(GalleryAdapter.storyView(context, template, onSelect))
        }
        // This runs on every bind, including rebinds while scrolling back, so onPrepare can
        // receive the same template several times.
        onPrepare(template)
    }
}

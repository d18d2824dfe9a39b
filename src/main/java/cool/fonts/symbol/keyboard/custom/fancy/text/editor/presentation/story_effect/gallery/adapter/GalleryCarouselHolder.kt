/*
 * Holds the carousel row. bind stores the stories in items, which VisibleItemsLoader slices by
 * position to get the visible ids, and installs a fresh inner adapter whose cells each show one
 * storyView card.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.gallery.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.story_template.StoryTemplate
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.GalleryCarouselBinding

/** The new stories' carousel: a horizontal list of story effects. */
class GalleryCarouselHolder(
    val binding: GalleryCarouselBinding,
    private val onStoryClick: (StoryTemplate) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    var items: List<StoryTemplate> = emptyList()
        private set

    fun bind(stories: List<StoryTemplate>) {
        items = stories
        // Each bind replaces the previous inner adapter, so the list starts over with the new
        // stories. The adapter reads the captured stories, not items.
        binding.root.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = stories.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(android.widget.FrameLayout(parent.context)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as ViewGroup).run {
                    // Recycled cells still hold their previous card, so it is removed before the
                    // new one is added; without this, cards would stack in one cell.
                    removeAllViews()
                    addView(GalleryAdapter.storyView(context, stories[position], onStoryClick))
                }
            }
        }
    }
}

/*
 * Builds the story effects gallery as one ListAdapter with three row kinds: the tools row, the new
 * stories' carousel and one row per category. getItemViewType maps each GalleryItem to a view
 * type, onCreateViewHolder builds the holder for that type, and onBindViewHolder casts the holder
 * back by the item at that position, so these three mappings must stay in step. Clicks leave
 * through the constructor's three callbacks, and storyView builds every story card in both the
 * carousel and the category rows. Diff lets submitList update only the rows whose identity or
 * content changed.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.gallery.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.story_template.StoryTemplate
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.GalleryCarouselBinding

/**
 * The story effects gallery: the new-story tools (camera, library), the new stories' carousel and a
 * row of each category's first [pageSize] story effects. A locked (premium) effect shows a lock.
 */
class GalleryAdapter(
    private val pageSize: Int,
    private val onStoryClick: (StoryTemplate) -> Unit,
    private val onCameraClick: () -> Unit,
    private val onLibraryClick: () -> Unit,
) : ListAdapter<GalleryItem, RecyclerView.ViewHolder>(Diff) {

    /**
     * Tools is an object, so it is matched by equality and not by type. The when covers every kind
     * of the sealed GalleryItem, so adding a row kind does not compile until it gets a view type
     * here.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        GalleryItem.Tools -> TYPE_TOOLS
        is GalleryItem.Carousel -> TYPE_CAROUSEL
        is GalleryItem.Category -> TYPE_CATEGORY
    }

    /**
     * Any view type other than TYPE_TOOLS and TYPE_CAROUSEL gets a category row holder, so
     * TYPE_CATEGORY needs no branch of its own.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_TOOLS -> ToolsHolder(parent.context, onCameraClick, onLibraryClick)
        // The carousel's root is a bare horizontal RecyclerView made in code, with no inflated
        // layout; GalleryCarouselHolder sets its adapter on each bind.
        TYPE_CAROUSEL -> GalleryCarouselHolder(
            GalleryCarouselBinding(RecyclerView(parent.context).apply {
                layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
            }),
            onStoryClick,
        )
        else -> GalleryItemHolder(parent.context, pageSize, onStoryClick)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold only while onCreateViewHolder built the holder for this position's view
        // type. Tools needs no bind because ToolsHolder wires its buttons once, in init.
        when (val item = getItem(position)) {
            is GalleryItem.Carousel -> (holder as GalleryCarouselHolder).bind(item.category.items)
            is GalleryItem.Category -> (holder as GalleryItemHolder).bind(item.category.name, item.category.items)
            GalleryItem.Tools -> Unit
        }
    }

    /**
     * A LinearLayout is horizontal by default, so the camera and library buttons sit side by side.
     */
    private class ToolsHolder(context: Context, onCamera: () -> Unit, onLibrary: () -> Unit) :
        RecyclerView.ViewHolder(LinearLayout(context)) {
        init {
            (itemView as LinearLayout).apply {
                addView(Button(context).apply { setText(R.string.story_effect_gallery_camera); setOnClickListener { onCamera() } })
                addView(Button(context).apply { setText(R.string.story_effect_gallery_library); setOnClickListener { onLibrary() } })
            }
        }
    }

    private object Diff : DiffUtil.ItemCallback<GalleryItem>() {
        /**
         * Two categories are the same row when their ids match, so a renamed or refilled category
         * updates in place and is not removed and re-added. Tools and Carousel match any item of
         * their own class.
         */
        override fun areItemsTheSame(oldItem: GalleryItem, newItem: GalleryItem): Boolean = when {
            oldItem is GalleryItem.Category && newItem is GalleryItem.Category -> oldItem.category.id == newItem.category.id
            else -> oldItem::class == newItem::class
        }

        /**
         * Data class equality means any change to a row's StoryCategory, such as a different item
         * list, rebinds that row.
         */
        override fun areContentsTheSame(oldItem: GalleryItem, newItem: GalleryItem): Boolean = oldItem == newItem
    }

    companion object {
        private const val TYPE_TOOLS = 0
        private const val TYPE_CAROUSEL = 1
        private const val TYPE_CATEGORY = 2

        /** A story effect's card: its preview and its name, with a lock while it is not selectable. */
        fun storyView(context: Context, template: StoryTemplate, onClick: (StoryTemplate) -> Unit): View =
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                tag = template.id
                // The preview is 96 dp converted to pixels, so at density 2.0 it is 192 by 192 px.
                val size = (96 * resources.displayMetrics.density).toInt()
                val preview = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
                addView(preview, LinearLayout.LayoutParams(size, size))
                Glide.with(context).load(template.imageUrl).into(preview)
                // Only a template that is not selectable gets the lock prefix before its name. The
                // card still passes every click to onClick, locked or not.
                val lock = if (template.selectable) "" else "\uD83D\uDD12 "
                addView(TextView(context).apply { text = lock + template.styleName })
                setOnClickListener { onClick(template) }
            }
    }
}

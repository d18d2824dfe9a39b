/*
 * Renders a background picker of section titles, image grids and a gallery-pick row in a
 * RecyclerView. Each SelectBackgroundItem subtype maps to a ViewType ordinal, onCreateViewHolder
 * builds the matching holder from that ordinal, and onBindViewHolder fills it by holder class.
 * Image sections go through a nested adapter in BackgroundListViewHolder, and both image picks and
 * the gallery row report through the same onSelect handler.
 */
package app.selectbg

import android.view.LayoutInflater
import binding.ViewFinder
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.FrameRecyclerBinding
import app.ui.binding2.FrameTextBinding2
import app.ui.binding2.FrameWrapperBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.KeyboardThemeEditorSelectBackgroundFragment.ItemClickHandler
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.SelectBackgroundItem
import theme.editor.background.BackgroundListViewHolder
import theme.editor.background.SimpleViewHolder
import theme.editor.background.ThemeEditorViewHolder

class SelectBgAdapter(
    private val onSelect: ItemClickHandler,
) : ListAdapter<SelectBackgroundItem, RecyclerView.ViewHolder>(DiffCallback) {

    /**
     * The ordinal is the view type id that onCreateViewHolder compares against, so a new item
     * subtype needs a branch in both places.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is SelectBackgroundItem.SectionTitleUi -> ViewType.Title.ordinal
            is SelectBackgroundItem.SectionItemsUi -> ViewType.Items.ordinal
            is SelectBackgroundItem.SectionPickGalleryUi -> ViewType.PickGallery.ordinal
        }

    /**
     * The cast in each branch holds only because the holder was created for this position's view
     * type; the gallery holder has no branch since it shows fixed content.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ThemeEditorViewHolder -> {
                val item = getItem(position) as SelectBackgroundItem.SectionTitleUi
                holder.binding.textView.text = item.title
            }

            is BackgroundListViewHolder -> {
                val item = getItem(position) as SelectBackgroundItem.SectionItemsUi

                val images = item.list

                // we set null to disable built-in diff test

                holder.adapter.submitList(null)

                // One image gets a single column, anything more gets two: 1 image gives span 1, 5
                // images give span 2, and an empty list also gives 1.
                val chunkColumns = if (images.size < 2) 1 else 2
                val rv = holder.binding.recyclerView

                val llm = rv.layoutManager as GridLayoutManager
                // A recycled holder may keep the span of the section it showed before, so the span
                // is set only when it differs.
                if (chunkColumns != llm.spanCount) {
                    llm.spanCount = chunkColumns
                    rv.invalidate()
                }

                // Because the null list went in first, the nested adapter takes these images as a
                // new list rather than diffing them against the previous section's images.
                holder.adapter.submitList(images)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == ViewType.PickGallery.ordinal) {

            // Each layout root is cast to FrameLayout, so these item layouts must have a
            // FrameLayout root or creation throws.
            val root = inflater.inflate(R.layout.item_keyboard_theme_editor_select_bg_gallery, parent, false)
                ?: throw NullPointerException("rootView")
            val bId = FrameWrapperBinding(root as FrameLayout)
            val holder = SimpleViewHolder(bId.root)

            // The listener is fixed at creation because this row has no per-position data to bind.
            bId.root.setOnClickListener { onSelect(SelectBgItemUi.BgGalleryUi) }
            return holder

        } else if (viewType == ViewType.Title.ordinal) {

            val view = inflater.inflate(
                R.layout.item_keyboard_theme_editor_select_bg_title,
                parent,
                false,
            )
            val titleView = ViewFinder.findChildViewById(R.id.tv_title, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title)
                )
            val binding = FrameTextBinding2(view as FrameLayout, titleView)
            return ThemeEditorViewHolder(binding)

        } else if (viewType == ViewType.Items.ordinal) {

            val view = inflater.inflate(
                R.layout.item_keyboard_theme_editor_select_bg_section,
                parent,
                false,
            )
            val imagesView = ViewFinder.findChildViewById(R.id.rvImages, view) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.rvImages)
                )
            val binding = FrameRecyclerBinding(view as FrameLayout, imagesView)
            return BackgroundListViewHolder(
                binding = binding,
                onSelect = onSelect,
            )

        } else {
            throw Exception("undefined viewType ${viewType}")
        }
    }

    /**
     * Both checks use full equality, so an edited item never counts as the same item and is
     * animated as a removal plus an insertion.
     */
    object DiffCallback : DiffUtil.ItemCallback<SelectBackgroundItem>() {
        override fun areItemsTheSame(
            oldItem: SelectBackgroundItem, newItem: SelectBackgroundItem,
        ): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(
            oldItem: SelectBackgroundItem, newItem: SelectBackgroundItem,
        ): Boolean =
            oldItem == newItem

        override fun getChangePayload(oldItem: SelectBackgroundItem, newItem: SelectBackgroundItem): Any =
            Any()
    }

    /**
     * Only ordinals are used, and both directions read them from here, so reordering entries stays
     * consistent.
     */
    enum class ViewType {
        Title,
        Items,
        PickGallery,
    };
}

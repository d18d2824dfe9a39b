/*
 * Shows a RecyclerView list that mixes category titles, theme previews and skeleton placeholders.
 * getItemViewType maps each item to one of three view types, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder fills it, while skeleton rows get nothing bound. The diff
 * callback identifies titles by category and previews by category, id and skeleton flag. Preview
 * clicks go to the constructor's onItemClick with the item that the holder last bound.
 */
package ui.themetab

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.delegates.itemModelProperty
import app.thumbnails.ImageSize
import app.ui.binding2.CategoryTitleBinding
import app.ui.binding2.ItemThemePreviewBinding
import app.ui.binding2.ItemThemePreviewSkeletonBinding
import app.ui.extensions.setTextValue
import app.ui.extensions.withCrossFadeTransition
import com.bumptech.glide.Glide
import theme.ThemeCategoryTitleItemUi
import theme.ThemeItem
import theme.ThemePreviewUi
import kotlin.properties.Delegates
import theme.tab.ThemeItemClickFunction
import ui.focus.parseColorOrRandom

class ThemeCategoryAdapter(
    private val onItemClick: ThemeItemClickFunction
) : ListAdapter<ThemeItem, RecyclerView.ViewHolder>(ThemeItemDiffCallback()) {

    /**
     * The when has no else branch, so it covers every ThemeItem subtype; for previews the skeleton
     * flag alone picks between the two layouts.
     */
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is ThemeCategoryTitleItemUi -> VIEW_TYPE_TITLE
        is ThemePreviewUi -> if (item.isSkeleton) VIEW_TYPE_PREVIEW_SKELETON else VIEW_TYPE_PREVIEW
    }

    class ThemeItemDiffCallback : DiffUtil.ItemCallback<ThemeItem>() {
        override fun areItemsTheSame(oldItem: ThemeItem, newItem: ThemeItem): Boolean =
            when {
                oldItem is ThemeCategoryTitleItemUi && newItem is ThemeCategoryTitleItemUi ->
                    oldItem.categoryId == newItem.categoryId

                // The skeleton flag is part of identity, so a skeleton replaced by the real
                // preview with the same id counts as a removal plus an insertion, which also swaps
                // the view type.
                oldItem is ThemePreviewUi && newItem is ThemePreviewUi ->
                    oldItem.categoryId == newItem.categoryId &&
                            oldItem.id == newItem.id &&
                            oldItem.isSkeleton == newItem.isSkeleton

                else -> false
            }

        override fun areContentsTheSame(oldItem: ThemeItem, newItem: ThemeItem): Boolean =
            when {
                oldItem is ThemeCategoryTitleItemUi && newItem is ThemeCategoryTitleItemUi ->
                    oldItem == newItem

                oldItem is ThemePreviewUi && newItem is ThemePreviewUi ->
                    oldItem == newItem

                else -> false
            }

        /**
         * A non-null payload lets the default item animator reuse the same holder for a content
         * change instead of cross-fading a copy; the payload itself is never read, since only the
         * two-argument onBindViewHolder is overridden.
         */
        override fun getChangePayload(oldItem: ThemeItem, newItem: ThemeItem): Any =
            Any()
    }

    // ---------- Create VH ----------

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {

            VIEW_TYPE_PREVIEW_SKELETON -> {
                val binding =
                    ItemThemePreviewSkeletonBinding.inflate(inflater, parent, false)
                PreviewSkeletonViewHolder(binding)
            }

            VIEW_TYPE_PREVIEW -> {
                val binding = ItemThemePreviewBinding.inflate(inflater, parent, false)
                ThemePreviewViewHolder(binding, onItemClick)
            }

            VIEW_TYPE_TITLE -> {
                val binding = CategoryTitleBinding.inflate(inflater, parent)
                CategoryTitleViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }
    }

    // ---------- Bind ----------

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold only because each holder class is created for exactly one view type;
        // skeleton holders match no branch and stay as inflated.
        when (holder) {

            is ThemePreviewViewHolder -> {
                val item = getItem(position) as ThemePreviewUi
                holder.bind(item)
            }

            is CategoryTitleViewHolder -> {
                val item = getItem(position) as ThemeCategoryTitleItemUi
                holder.bind(item)
            }
        }
    }

    // ---------- ViewHolders ----------

    /**
     * Skeleton row (one per placeholder).
     */
    class PreviewSkeletonViewHolder(
        binding: ItemThemePreviewSkeletonBinding
    ) : RecyclerView.ViewHolder(binding.root)

    class ThemePreviewViewHolder(
        private val binding: ItemThemePreviewBinding,
        onItemClick: ThemeItemClickFunction
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // itemModel is read when the click happens, not when the listener is set, so after the
            // holder is reused the click reports the item bound last.
            binding.root.setOnClickListener {
                onItemClick(itemModel)
            }
        }

        var itemModel: ThemePreviewUi by Delegates.itemModelProperty()

        fun bind(item: ThemePreviewUi) {
            itemModel = item
            item.also {
                binding.debugItemName.setTextValue(it.analyticsName)

                val thumb = ImageSize.THEMES
                val color = parseColorOrRandom(item.previewColor)

                // Glide.with on the view ties the request to that view's lifecycle, and into on a
                // reused view cancels its earlier load; the same color serves as placeholder and
                // error, and the image is sized to the THEMES dimensions.
                Glide.with(binding.previewImage)
                    .load(it.preview)
                    .withCrossFadeTransition()
                    .placeholder(color)
                    .error(color)
                    .override(thumb.width, thumb.height)
                    .into(binding.previewImage)

            }
        }
    }

    class CategoryTitleViewHolder(
        private val binding: CategoryTitleBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ThemeCategoryTitleItemUi) {
            binding.categoryName.text = item.categoryName
        }
    }

    companion object {
        /**
         * Only distinctness matters here; each value selects one ViewHolder class in
         * onCreateViewHolder.
         */
        private const val VIEW_TYPE_PREVIEW_SKELETON = 3
        private const val VIEW_TYPE_PREVIEW = 2
        private const val VIEW_TYPE_TITLE = 1
    }
}

package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.gallery.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.gallery.model.HighlightCategoryUi
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.gallery.model.HighlightPick

/**
 * The highlights gallery: a row of each highlight category's first [maxCovers] covers. A row bound
 * before its covers were fetched asks for them ([loadCover]). The join card's actions (join,
 * already joined, accept rules) are taken for a join card; no row of this list shows one.
 */
class HighlightGalleryAdapter(
    private val onItemClick: (HighlightPick) -> Unit,
    private val onAlreadyJoined: () -> Unit,
    private val maxCovers: Int,
    private val onJoin: () -> Unit,
    private val onAcceptRules: () -> Unit,
    private val loadCover: (HighlightCategoryUi) -> Unit,
) : ListAdapter<HighlightCategoryUi, HighlightViewHolder>(Diff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        HighlightViewHolder(parent.context, maxCovers, onItemClick)

    override fun onBindViewHolder(holder: HighlightViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        if (item.items == null) loadCover(item)
    }

    private object Diff : DiffUtil.ItemCallback<HighlightCategoryUi>() {
        override fun areItemsTheSame(oldItem: HighlightCategoryUi, newItem: HighlightCategoryUi) = oldItem.categoryId == newItem.categoryId
        override fun areContentsTheSame(oldItem: HighlightCategoryUi, newItem: HighlightCategoryUi) = oldItem == newItem
    }
}

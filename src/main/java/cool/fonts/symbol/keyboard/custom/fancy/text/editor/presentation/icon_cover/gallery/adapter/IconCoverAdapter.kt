/*
 * Lists icon cover categories and gives their rows the shared map of loaded images. A full bind
 * requests the row's missing images, and a recycled row cancels its pending ones through the
 * callbacks. A PAYLOAD_PREVIEWS change only swaps images in rows already built, and the selected
 * category is kept by id.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icon_cover.gallery.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.icon.IconCover
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.icon_cover.IconCoverCategory

/**
 * The gallery's categories. A row asks for its icons' images when bound ([onLoad]) and drops them when recycled
 * ([onCancel]); a tap on a row hands its category to [onClick].
 */
class IconCoverAdapter(
    private val onClick: (IconCoverCategory) -> Unit,
    private val onPrepare: (IconCover) -> Unit,
    private val onLoad: (List<IconCover>) -> Unit,
    private val onCancel: (IconCoverCategory) -> Unit
) : ListAdapter<IconCoverCategory, IconCoverViewHolder>(Diff) {

    /**
     * The latest image map, passed to every bind so new rows show images that are already loaded.
     */
    private var previews: Map<String, Drawable> = emptyMap()
    private var selectedId: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconCoverViewHolder =
        IconCoverViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_icon_cover_category, parent, false))

    override fun onBindViewHolder(holder: IconCoverViewHolder, position: Int) {
        val category = getItem(position)
        holder.bind(category, category.data.id == selectedId, previews)
        holder.itemView.setOnClickListener { onClick(category) }
        // The first icon stands for the category (the one opened), so it is asked for first.
        category.icons.firstOrNull()?.let(onPrepare)
        // Only icons missing from the map are requested; the view model also skips icons that are
        // already loading.
        onLoad(holder.listToLoad())
    }

    override fun onBindViewHolder(holder: IconCoverViewHolder, position: Int, payloads: MutableList<Any>) {
        // A previews payload updates images without rebuilding the row or starting loads; any
        // other bind is a full one.
        if (payloads.contains(PAYLOAD_PREVIEWS)) holder.updatePreviews(previews) else onBindViewHolder(holder, position)
    }

    override fun onViewRecycled(holder: IconCoverViewHolder) {
        // Pending image loads of the row's category stop when its view is recycled.
        holder.item?.let(onCancel)
        super.onViewRecycled(holder)
    }

    /** The loaded images: rows show them in place. */
    fun updatePayloads(previews: Map<String, Drawable>) {
        this.previews = previews
        // Every row gets the payload, so each row picks its images from the new map.
        notifyItemRangeChanged(0, itemCount, PAYLOAD_PREVIEWS)
    }

    fun selectCategory(category: IconCoverCategory?) {
        // Selecting the same id again, null included, redraws nothing; a change fully rebinds
        // every row, which also re-requests missing images.
        if (selectedId == category?.data?.id) return
        selectedId = category?.data?.id
        notifyItemRangeChanged(0, itemCount)
    }

    private object Diff : DiffUtil.ItemCallback<IconCoverCategory>() {
        override fun areItemsTheSame(oldItem: IconCoverCategory, newItem: IconCoverCategory) = oldItem.data.id == newItem.data.id
        override fun areContentsTheSame(oldItem: IconCoverCategory, newItem: IconCoverCategory) = oldItem == newItem
    }

    private companion object {
        const val PAYLOAD_PREVIEWS = "previews"
    }
}

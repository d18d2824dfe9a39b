/*
 * Binds the preview list to a RecyclerView, with one image item per entry. getItemViewType returns
 * the position itself, so onCreateViewHolder receives 0, 1 or 2 and inflates the small, medium or
 * large binding. Because each position has its own view type, a holder is only reused for the same
 * slot. Each bind tags the item view with the entry id and loads its preview path with Glide into
 * iv_preview.
 */
package app.widget.preview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.ItemPreviewLargeBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.ItemPreviewMediumBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.ItemPreviewSmallBinding

/**
 * Shows one preview image per WidgetPreviewUi. The list position also chooses the layout.
 */
class WidgetPreviewAdapter(
    private val list: List<WidgetPreviewUi>
) : RecyclerView.Adapter<WidgetPreviewAdapter.PreviewViewHolder>() {
    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: PreviewViewHolder, position: Int) {
        val item = list[position]
        holder.itemView.tag = item.id
        Glide.with(holder.itemView.context)
            .load(item.previewPath)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .skipMemoryCache(true)
            .into(holder.itemView.findViewById<ImageView>(R.id.iv_preview))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Positions 0, 1 and 2 map to the small, medium and large layouts. This matches the order
        // built in WidgetPreviewViewModel.onStartPreview. Any other view type throws.
        val bindingView = when (viewType) {
            0 -> ItemPreviewSmallBinding.inflate(inflater, parent, false)
            1 -> ItemPreviewMediumBinding.inflate(inflater, parent, false)
            2 -> ItemPreviewLargeBinding.inflate(inflater, parent, false)
            else -> throw Exception("unknown viewType $viewType")
        }
        // Only the root view is kept; onBindViewHolder looks up the image with findViewById on
        // every bind.
        return PreviewViewHolder(bindingView.root)
    }

    override fun getItemViewType(position: Int): Int = position

    inner class PreviewViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView)
}

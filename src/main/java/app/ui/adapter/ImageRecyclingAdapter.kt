/*
 * When a row is recycled, this base adapter cancels Glide loads on the holder's image views, so
 * late images do not land in reused rows.
 */
package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

abstract class ImageRecyclingAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)
        // A holder implementing both interfaces matches only this first branch.
        when (holder) {
            is ImageHolder -> {
                // Only this single-image branch also sets the drawable to null.
                holder.getImageView()?.let { imageView ->
                    Glide
                        .with(holder.itemView.context)
                        .clear(imageView)
                    imageView.setImageDrawable(null)
                }
            }
            is ImagesHolder -> {
                // Null entries are skipped; here only the Glide request is cleared.
                holder.getImageViews().forEach { imageView ->
                    if (imageView != null) {
                        Glide
                            .with(holder.itemView.context)
                            .clear(imageView)
                    }
                }
            }
        }
    }
}

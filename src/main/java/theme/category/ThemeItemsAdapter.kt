/*
 * Shows theme previews as a RecyclerView grid of cards. onCreateViewHolder inflates the card,
 * finds its image and label, and wires a click that hands the bound item to onItemClick.
 * onBindViewHolder either paints a loading placeholder for skeleton items or loads the preview
 * with Glide. The diff callback lets ListAdapter rebind only rows that changed when a new list is
 * submitted.
 */
package theme.category

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import app.ui.binding2.PreviewCardBinding
import ui.focus.parseColorOrRandom
import app.ui.extensions.setTextValue
import app.ui.extensions.withCrossFadeTransition
import kotlin.properties.Delegates
import theme.ThemePreviewUi
import app.thumbnails.ImageSize
import binding.ViewFinder

class ThemeItemsAdapter(
    val onItemClick: (ThemePreviewUi) -> Unit
) : ListAdapter<ThemePreviewUi, ThemeItemsAdapter.ThemePreviewViewHolder>(
    ThemeItemsAdapter.ThemePreviewDiffCallback()
) {

    class ThemePreviewViewHolder(
        val binding: PreviewCardBinding,
        onItemClick: (ThemePreviewUi) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Delegates.notNull throws IllegalStateException if this is read before the first bind
         * assigns it.
         */
        var itemModel: ThemePreviewUi by Delegates.notNull()

        init {
            // The listener is set once per holder and reads itemModel at click time, so after
            // recycling it reports the item last bound.
            binding.root.setOnClickListener { onItemClick(itemModel) }
        }
    }

    override fun onBindViewHolder(holder: ThemePreviewViewHolder, position: Int) {
        val item = getItem(position)

        holder.itemModel = item

        val image = holder.binding.image
        val label = holder.binding.label

        // Skeleton rows hide the label and show a flat loading color.
        if (item.isSkeleton) {
            label.isVisible = false
            // Clearing first stops an earlier Glide request for this recycled view from
            // overwriting that color when it completes.
            Glide.with(image).clear(image)
            image.setImageResource(R.color.color_loading_content)
            return
        }

        label.setTextValue(item.analyticsName)
        // The one color is used both while loading and if the image fails.
        val defaultColor = parseColorOrRandom(item.previewColor)
        val imageSize = ImageSize.THEMES
        // Images are sized to the fixed ImageSize.THEMES width and height rather than to the
        // view's measured size.
        Glide.with(image)
            .load(item.preview)
            .withCrossFadeTransition()
            .placeholder(defaultColor)
            .error(defaultColor)
            .override(imageSize.width, imageSize.height)
            .into(image)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ThemePreviewViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_grid_theme_preview, parent, false)
        // missingId names the lookup in progress, so the exception reports the first missing
        // child: with the image present but the label absent, it reports tvDebugItemName.
        var missingId = R.id.ivPreview
        val image = ViewFinder.findChildViewById(R.id.ivPreview, view) as AppCompatImageView?
        if (image != null) {
            missingId = R.id.tvDebugItemName
            val label = ViewFinder.findChildViewById(R.id.tvDebugItemName, view) as TextView?
            if (label != null) {
                // The layout root is assumed to be a MaterialCardView; any other root type fails
                // here with ClassCastException.
                val binding = PreviewCardBinding(view as MaterialCardView, image, label)
                return ThemePreviewViewHolder(binding, onItemClick)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class ThemePreviewDiffCallback : DiffUtil.ItemCallback<ThemePreviewUi>() {

        /**
         * A row whose id matches but whose fields differ is rebound in place rather than removed
         * and reinserted.
         */
        override fun areContentsTheSame(oldItem: ThemePreviewUi, newItem: ThemePreviewUi): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: ThemePreviewUi, newItem: ThemePreviewUi): Boolean {
            return oldItem.id == newItem.id
        }
    }

}

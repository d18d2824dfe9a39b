/*
 * Lists keyboard theme previews in a RecyclerView, and ThemeDiffCallback decides which rows change
 * when a new list is submitted. Each view holder is bound to a view inflated from
 * keyboard_item_theme. A click on a row passes that row's item to onItemClick. A full bind loads
 * the preview image with Glide. A bind with payloads only updates the selection icon.
 */
package keyboard.themes

import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.theme.ThemeVersionSignature
import app.keyboard.theme6.KeyboardThemeItem
import app.keyboard.theme6.RealKeyboardThemePreviewUi
import app.thumbnails.ImageSize
import app.ui.binding.KeyboardItemThemeBinding
import app.ui.click.bindClick
import ui.focus.parseColorOrRandom
import app.ui.extensions.setTextValue
import app.ui.extensions.withCrossFadeTransition
import views.ChildViewFinder
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import kotlin.properties.Delegates

class ThemesAdapter(
    val onItemClick: (RealKeyboardThemePreviewUi) -> Unit,
) : ListAdapter<RealKeyboardThemePreviewUi, ThemesAdapter.ViewHolder>(ThemeDiffCallback) {

    class ViewHolder(
        val binding: KeyboardItemThemeBinding,
        val onItemClick: (RealKeyboardThemePreviewUi) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * This must be set by a bind before a click, because reading it earlier throws
         * IllegalStateException.
         */
        var item: RealKeyboardThemePreviewUi by Delegates.notNull()

        init {
            // item is read when the click happens, so a recycled holder reports the item it was
            // last bound to.
            itemView.bindClick {
                onItemClick(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.keyboard_item_theme, parent, false)

        // Each required child is looked up in turn; the first missing one is reported.
        var missingId = R.id.iv_preview
        val ivPreview = ChildViewFinder.find(R.id.iv_preview, view) as ShapeableImageView?
        if (ivPreview != null) {
            missingId = R.id.iv_selected_icon
            val ivSelectedIcon = ChildViewFinder.find(R.id.iv_selected_icon, view) as ShapeableImageView?
            if (ivSelectedIcon != null) {
                missingId = R.id.tvDebugItemName
                val tvDebugItemName = ChildViewFinder.find(R.id.tvDebugItemName, view) as TextView?
                if (tvDebugItemName != null) {
                    // The layout's root must be a ConstraintLayout, or the cast throws
                    // ClassCastException.
                    val binding = KeyboardItemThemeBinding(
                        view as ConstraintLayout,
                        ivPreview,
                        ivSelectedIcon,
                        tvDebugItemName,
                    )

                    return ViewHolder(binding, onItemClick)
                }
            }
        }
        // missingId names the child that failed. For example, if iv_preview is found but
        // iv_selected_icon is not, the message names iv_selected_icon.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Empty payloads make this a full bind, which includes the text and image load.
        onBindViewHolder(holder, position, emptyList())
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: List<Any>) {
        val item = getItem(position)
        val binding = holder.binding
        if (item is RealKeyboardThemePreviewUi) {
            holder.item = item

            // The selection icon is updated on every bind, including partial ones, so a
            // selection-only change refreshes it.
            binding.ivSelectedIcon.visibility = if (item.isSelected) View.VISIBLE else View.GONE

            // Non-empty payloads skip the text and image work, so the preview is not reloaded or
            // cross-faded again.
            if (payloads.isEmpty()) {
                binding.tvDebugItemName.setTextValue(item.keyboardId.previewId)

                val imageSize = ImageSize.KEYBOARDS
                // One colour drawable serves as both placeholder and error image, so a failed load
                // still shows the theme's colour.
                val backgroundDrawable: LayerDrawable = parseColorOrRandom(item.previewColor)

                Glide.with(binding.root.context)
                    .load(item.realPreviewUrl)
                    .signature(ThemeVersionSignature(item.signature))
                    .withCrossFadeTransition()
                    .placeholder(backgroundDrawable)
                    .error(backgroundDrawable)
                    .override(imageSize.width, imageSize.height)
                    .into(binding.ivPreview)
            }
        }
    }
}

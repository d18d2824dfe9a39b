/*
 * Shows widget-size previews in a RecyclerView, one row per WidgetSizeItemUi. onCreateViewHolder
 * inflates the row layout, checks that its two child views exist and wraps them in an
 * IconLabelRowBinding. onBindViewHolder resizes the preview image for the item's WidgetSize, loads
 * the picture with Glide and, when the item has a name, styles the quote text.
 * WidgetSizeDiffCallback keys rows by signature and compares their contents with ==.
 */
package ui.widget.sizes

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding2.IconLabelRowBinding
import app.ui.extensions.withCrossFadeTransition
import app.ui.permission.dpToPx
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.signature.ObjectKey
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import melvovik.TypefaceLoader as FontProvider
import ui.focus.wrapSyncErrorOrNull
import widget.WidgetSize
import app.theme.widgetsize.WidgetSizeItemUi

class WidgetSizeAdapter : ListAdapter<WidgetSizeItemUi, RecyclerView.ViewHolder>(WidgetSizeDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each required child is looked up by id, and a missing one throws a NullPointerException
        // naming the resource before any binding is built.
        val binding = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_theme_widget_size_preview, parent, false).let { v ->
                val ivIcon = ViewBindings.findChildViewById<AppCompatImageView>(v, R.id.widgetPreview)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + v.resources.getResourceName(R.id.widgetPreview)
                    )
                val tvLabel = ViewBindings.findChildViewById<TextView>(v, R.id.widgetQuote)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + v.resources.getResourceName(R.id.widgetQuote)
                    )
                // The layout root must be a ConstraintLayout; otherwise this cast throws
                // ClassCastException.
                IconLabelRowBinding(v as ConstraintLayout, ivIcon, tvLabel)
            }

        return WidgetPreviewViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates WidgetPreviewViewHolder, so this cast holds for
        // every holder this adapter hands out.
        holder as WidgetPreviewViewHolder

        val item = getItem(position)
        val x = 240
        val y = 120

        holder.binding.apply {
            // Large is x by x, Medium is x by y, Small is y by y; for example, a Medium item gets
            // 240 by 120 before dpToPx.
            val (width, height) = when (item.widgetSize) {
                WidgetSize.Large -> x to x
                WidgetSize.Medium -> x to y
                WidgetSize.Small -> y to y
            }

            // The existing params are changed and then reassigned, so a recycled holder that last
            // showed another size requests a new layout at this item's size.
            widgetPreview.layoutParams = (widgetPreview.layoutParams as ViewGroup.LayoutParams).also {
                it.width = width.dpToPx()
                it.height = height.dpToPx()
            }

            // CenterCrop runs before RoundedCorners, so the image is first cropped to the view
            // bounds and then gets corners of 22 passed through dpToPx.
            Glide.with(rootLayout.context)
                .load(item.url)
                .signature(ObjectKey(item.signature))
                .withCrossFadeTransition()
                .placeholder(R.drawable.bg_color_loading_content_rounded_15)
                .error(R.drawable.bg_color_loading_content_rounded_15)
                .transform(CenterCrop(), RoundedCorners(22.dpToPx()))
                .into(widgetPreview)

            // When name is empty this block is skipped and widgetQuote is left as it was.
            if (item.name.isNotEmpty()) {
                // textColor and fontUrl are optional; a null value leaves the current color or
                // typeface in place.
                item.textColor?.let { widgetQuote.setTextColor(it) }
                item.fontUrl?.let { widgetQuote.typeface = wrapSyncErrorOrNull("Can't get font from $it", FontProvider(it, rootLayout.context)) }
                widgetQuote.text = item.name.ifEmpty { rootLayout.context.getString(com.ironsource.sdk.mediation.R.string.app_name) }
            }
        }
    }

    class WidgetPreviewViewHolder(
        val binding: IconLabelRowBinding
    ) : RecyclerView.ViewHolder(binding.rootLayout)

    class WidgetSizeDiffCallback : DiffUtil.ItemCallback<WidgetSizeItemUi>() {
        override fun areContentsTheSame(oldItem: WidgetSizeItemUi, newItem: WidgetSizeItemUi): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: WidgetSizeItemUi, newItem: WidgetSizeItemUi): Boolean {
            // Identity is the signature alone, so two items with equal signatures are the same row
            // even if url or size differ; areContentsTheSame then decides whether the row is
            // rebound.
            return oldItem.signature == newItem.signature
        }
    }
}

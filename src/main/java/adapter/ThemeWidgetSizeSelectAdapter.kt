/*
 * Shows one page per widget size, sizing each page's preview to a fixed dp box and filling it with
 * the widget's picture, quote, text colour and font. ListAdapter compares each submitted list with
 * DiffCallback to decide which pages to rebind. onCreateViewHolder inflates the page layout,
 * PageHolder finds its two views once, and onBindViewHolder applies an item to them.
 */
package adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.theme.widgetsize.WidgetSizeItemUi
import com.bumptech.glide.Glide
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import widget.WidgetSize

/** Pages of the widget size-select sheet (MelvoVikSizeSelectBottomSheetDialog): one per size of a theme's widget. */
class ThemeWidgetSizeSelectAdapter :
    ListAdapter<WidgetSizeItemUi, ThemeWidgetSizeSelectAdapter.PageHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_widget_size_select_page, parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val item = getItem(position)
        // Density turns dp into pixels: at density 2.75 a Medium page becomes 240*2.75=660 by
        // 120*2.75=330 px, with toInt truncating any fraction.
        val density = holder.itemView.resources.displayMetrics.density
        // Large is 240x240 dp, Medium 240x120 and Small 120x120.
        val (width, height) = when (item.widgetSize) {
            WidgetSize.Large -> 240 to 240
            WidgetSize.Medium -> 240 to 120
            WidgetSize.Small -> 120 to 120
        }
        // The existing params are changed and assigned back so the view lays out again; a recycled
        // holder is resized on every bind.
        holder.preview.layoutParams = holder.preview.layoutParams.also {
            it.width = (width * density).toInt()
            it.height = (height * density).toInt()
        }
        Glide.with(holder.preview).load(item.widgetImageUrl).into(holder.preview)
        holder.quote.text = item.widgetQuote
        holder.quote.setTextColor(item.widgetTextColor)
        // A null fontPath, or a file that createFromFile throws on (caught by runCatching), falls
        // back to Typeface.DEFAULT instead of failing the bind.
        holder.quote.typeface = item.fontPath?.let { path -> runCatching { Typeface.createFromFile(path) }.getOrNull() } ?: Typeface.DEFAULT
    }

    class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val preview: ImageView = view.findViewById(R.id.widgetPreview)
        val quote: TextView = view.findViewById(R.id.widgetQuote)
    }

    private class DiffCallback : DiffUtil.ItemCallback<WidgetSizeItemUi>() {
        /**
         * Pages match by widgetId; contents compare with equals, so a page is rebound only when
         * equals reports a change.
         */
        override fun areItemsTheSame(oldItem: WidgetSizeItemUi, newItem: WidgetSizeItemUi) = oldItem.widgetId == newItem.widgetId
        override fun areContentsTheSame(oldItem: WidgetSizeItemUi, newItem: WidgetSizeItemUi) = oldItem == newItem
    }
}

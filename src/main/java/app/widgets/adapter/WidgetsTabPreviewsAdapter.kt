/*
 * Shows one RecyclerView list that mixes category headers and widget previews, with DiffUtil
 * working out the changes when a new list is submitted. The class of the item at a position picks
 * both its view type and its layout. Binding fills in either the header's name or the widget's
 * title, preview image and click handler, and the click handler hands the WidgetItem back to the
 * caller.
 */
package app.widgets.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import items.CategoryItem
import items.CategoryLabel
import items.WidgetItem

/**
 * The widgets tab list: a category header (view type 1, a full row) before the widgets of that
 * category (view type 0), each widget shown by its preview image and opened on click.
 */
class WidgetsTabPreviewsAdapter(
    private val onItemClick: (WidgetItem) -> Unit
) : ListAdapter<CategoryLabel, RecyclerView.ViewHolder>(Diff) {

    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is CategoryItem) TYPE_CATEGORY else TYPE_WIDGET

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == TYPE_CATEGORY) R.layout.item_content_category_title else R.layout.item_widgets_tab_preview
        // The holder keeps no view references, so views are looked up again on each bind.
        // Attaching is left to RecyclerView, which is why attachToRoot is false.
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (val item = getItem(position)) {
            is CategoryItem -> view.findViewById<TextView>(R.id.categoryName).text = item.title
            is WidgetItem -> {
                view.findViewById<TextView>(R.id.widgetTitle).text = item.title
                // Glide ties the load to this ImageView, so on a recycled row this request
                // replaces the one the row had before.
                Glide.with(view).load(item.preview).into(view.findViewById<ImageView>(R.id.widgetPreview))
                view.setOnClickListener { onItemClick(item) }
            }
        }
    }

    private object Diff : DiffUtil.ItemCallback<CategoryLabel>() {
        override fun areItemsTheSame(oldItem: CategoryLabel, newItem: CategoryLabel): Boolean = when {
            // Rows match only when they are the same kind and have the same id, so a header and a
            // widget that share an id are still different rows.
            oldItem is WidgetItem && newItem is WidgetItem -> oldItem.id == newItem.id
            oldItem is CategoryItem && newItem is CategoryItem -> oldItem.id == newItem.id
            else -> false
        }

        override fun areContentsTheSame(oldItem: CategoryLabel, newItem: CategoryLabel): Boolean = oldItem == newItem
    }

    private companion object {
        const val TYPE_WIDGET = 0
        const val TYPE_CATEGORY = 1
    }
}

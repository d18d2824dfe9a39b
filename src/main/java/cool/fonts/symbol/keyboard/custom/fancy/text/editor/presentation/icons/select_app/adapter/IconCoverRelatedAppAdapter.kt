/*
 * Shows a list of installed apps in a RecyclerView through ListAdapter, which diffs each newly
 * submitted list against the last one and rebinds only the rows that changed. Rows are matched by
 * package name and compared by equality of the whole item, so toggling isSelected on one app
 * rebinds just that row without moving it. Each bind reads the app's drawable and label from
 * appInfoModel and shows the check mark only on the selected item.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.select_app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.icon.select.AppInfoItemUi
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

/**
 * The installed apps an icon cover can be put on: icon, label and a mark on the selected one. A tap
 * on a row hands its item to [onAppClick].
 */
class IconCoverRelatedAppAdapter(
    private val onAppClick: (AppInfoItemUi) -> Unit
) : ListAdapter<AppInfoItemUi, IconCoverRelatedAppAdapter.ViewHolder>(DiffCallback) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.relatedAppIcon)
        val label: TextView = view.findViewById(R.id.relatedAppLabel)
        val check: ImageView = view.findViewById(R.id.relatedAppCheck)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_icon_cover_related_app, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.icon.setImageDrawable(item.appInfoModel.icon)
        holder.label.text = item.appInfoModel.label
        holder.check.isVisible = item.isSelected
        // The listener is set on every bind so that a recycled row reports the item it now shows,
        // not the one it showed before.
        holder.itemView.setOnClickListener { onAppClick(item) }
    }

    private object DiffCallback : DiffUtil.ItemCallback<AppInfoItemUi>() {
        /**
         * Two items with the same package name count as the same row even if their label or
         * selection differ.
         */
        override fun areItemsTheSame(oldItem: AppInfoItemUi, newItem: AppInfoItemUi): Boolean =
            oldItem.appInfoModel.packageName == newItem.appInfoModel.packageName

        override fun areContentsTheSame(oldItem: AppInfoItemUi, newItem: AppInfoItemUi): Boolean =
            oldItem == newItem
    }
}

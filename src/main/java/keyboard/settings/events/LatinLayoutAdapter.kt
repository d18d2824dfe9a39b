/*
 * Shows the Latin keyboard layouts as rows, each with a name and a tick that is visible only on
 * enabled layouts, and reports taps back through latinLayoutChooser. Each view holder remembers
 * the item it was last bound to, so a tap passes that item, not a position, to the chooser.
 * Submitted lists are diffed with diffCallback.
 */
package keyboard.settings.events

import android.view.LayoutInflater
import views.ChildViewFinder
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextFrameBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import settings.ui.LatinLayoutItemUi

class LatinLayoutAdapter(
    val latinLayoutChooser: (LatinLayoutItemUi) -> Unit,
) : ListAdapter<LatinLayoutItemUi, LatinLayoutAdapter.LatinLayoutViewHolder>(diffCallback) {

    inner class LatinLayoutViewHolder(
        val binding: ImageTextFrameBinding,
        val switchHandler: (LatinLayoutItemUi) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set on every bind. It stays null until the first bind, so a tap on a row that was never
         * bound calls nothing.
         */
        var item: LatinLayoutItemUi? = null

        init {
            binding.container.setOnClickListener { holder ->
                item?.let { switchHandler.invoke(it) }
            }
        }
    }

    /**
     * Read only in onBindViewHolder, so a new color shows on rows bound after the change, not on
     * rows already on screen.
     */
    var textColor = Color.BLACK
    var tickColor = Color.BLACK

    override fun onBindViewHolder(
        holder: LatinLayoutViewHolder,
        position: Int,
    ) {
        // Picks the item by the holder's current adapter position rather than by the position
        // argument.
        val item = getItem(holder.bindingAdapterPosition)
        holder.item = item
        holder.binding.run {
            title.setTextColor(textColor)
            icon.imageTintList = ColorStateList.valueOf(tickColor)
            icon.visibility = if (item.isEnabled) View.VISIBLE else View.GONE
            title.text = item.latinLayoutName
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LatinLayoutViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_keyboard_latin_layout, parent, false)
        // Holds the id of the lookup being tried, so that when a lookup fails the thrown message
        // names the view that was not found.
        var missingId = R.id.ivLatinLayoutTick
        val icon = ChildViewFinder.find(R.id.ivLatinLayoutTick, view) as ImageView?
        if (icon != null) {
            missingId = R.id.tvLatinLayoutName
            val title = ChildViewFinder.find(R.id.tvLatinLayoutName, view) as TextView?
            if (title != null) {
                // The inflated root must be a FrameLayout or this cast throws; the same layout
                // fills two slots of the binding.
                val layout = view as FrameLayout
                val binding = ImageTextFrameBinding(layout, icon, title, layout)
                return LatinLayoutViewHolder(
                    binding = binding,
                    switchHandler = latinLayoutChooser
                )
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<LatinLayoutItemUi>() {
            // Contents match only when the whole items are equal.
            override fun areContentsTheSame(
                oldItem: LatinLayoutItemUi,
                newItem: LatinLayoutItemUi
            ) = oldItem == newItem

            // Rows are matched by latinLayoutName alone, so two layouts with the same name count as
            // the same row.
            override fun areItemsTheSame(
                oldItem: LatinLayoutItemUi,
                newItem: LatinLayoutItemUi
            ) = oldItem.latinLayoutName == newItem.latinLayoutName
        }
    }
}

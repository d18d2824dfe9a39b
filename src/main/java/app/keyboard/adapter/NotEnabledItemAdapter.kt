/*
 * Shows a clickable "keyboard not enabled" card in a RecyclerView through a ListAdapter of
 * NotEnabledItem. onCreateViewHolder inflates the card layout, checks that its required child
 * views exist and wraps it in a view binding. Each holder forwards taps on the card to the
 * onItemClick callback passed to the adapter. Binding does nothing, and the diff callback treats
 * any two items as the same, so submitted lists differ only by item count.
 */
package app.keyboard.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import databinding.ItemKeyboardNotEnabledBinding
import views.ChildViewFinder

class NotEnabledItemAdapter(
    private val onItemClick: () -> Unit
) : ListAdapter<NotEnabledItem, NotEnabledItemAdapter.NotEnabledViewHolder>(
    NotEnabledItemDiffCallback()
) {

    /**
     * All positions share one view type, so holders are recycled among them freely.
     */
    override fun getItemViewType(position: Int): Int = 10

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotEnabledViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_keyboard_not_enabled, parent, false)
        // Every child view of the layout must be present, as the view binding requires
        var missingId = R.id.description
        if (ChildViewFinder.find(R.id.description, view) as TextView? != null) {
            missingId = R.id.statusIcon
            if (ChildViewFinder.find(R.id.statusIcon, view) as AppCompatImageView? != null) {
                missingId = R.id.title
                if (ChildViewFinder.find(R.id.title, view) as TextView? != null) {
                    val binding = ItemKeyboardNotEnabledBinding(view as MaterialCardView)
                    return NotEnabledViewHolder(binding, onItemClick)
                }
            }
        }
        // missingId holds the first ID not found; for example, if description exists but
        // statusIcon doesn't, the message names statusIcon.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: NotEnabledViewHolder, position: Int) {
        // The status text and icon come from the layout; nothing to bind
    }

    class NotEnabledViewHolder(
        binding: ItemKeyboardNotEnabledBinding,
        onItemClick: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is set once when the holder is created and stays across rebinding,
            // which works because the callback takes no position.
            binding.root.setOnClickListener {
                onItemClick()
            }
        }
    }

    class NotEnabledItemDiffCallback : DiffUtil.ItemCallback<NotEnabledItem>() {
        override fun areItemsTheSame(oldItem: NotEnabledItem, newItem: NotEnabledItem): Boolean {
            return true // Single item type
        }

        override fun areContentsTheSame(oldItem: NotEnabledItem, newItem: NotEnabledItem): Boolean {
            return true // Single item type
        }
    }

    companion object
}

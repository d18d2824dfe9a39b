/*
 * Shows a list of DragDropItemUi rows, each with an optional icon, a tinted image, a label and a
 * switch. onCreateViewHolder inflates the row, looks up its four child views by hand into an
 * ItemBinding and wraps it in a holder whose switch gets one ClickForwarder. onBindViewHolder
 * fills the views and stores the bound item on that holder, and DIFF_CALLBACK picks which rows
 * rebind when a new list is submitted.
 */
package clickhandlers2

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat as ColorResolver
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import databinding.ItemBinding
import settings.ui.DragDropItemUi
import binding.ViewFinder as ChildViews

class DragDropAdapter(
    context: Context,
    private val switchHandler: (item: DragDropItemUi) -> Unit
) : ListAdapter<DragDropItemUi, DragDropAdapter.DragDropViewHolder>(DIFF_CALLBACK) {

    /**
     * Resolved once from context at construction; changing it affects only rows bound afterwards.
     */
    internal var defaultTextColor =
        ColorResolver.getColor(context, R.color.black87Opacity)
    internal var selectedTint =
        ColorResolver.getColor(context, R.color.colorEmojiSelectedTint)

    override fun onBindViewHolder(holder: DragDropViewHolder, position: Int) {
        // Looks up the item by the holder's current adapter position instead of the position
        // argument.
        val item = getItem(holder.bindingAdapterPosition)
        holder.item = item
        val binding = holder.binding
        (item.icon > 0).let {
            if (it) binding.icon.setImageResource(item.icon)
            binding.icon.visibility = if (it) View.VISIBLE else View.GONE
        }
        // Text color and image tint are reapplied on every bind because holders are reused across
        // items.
        binding.phrase.setTextColor(defaultTextColor)
        binding.phrase.text = item.name
        // Mandatory items hide the switch, though its checked state is still set from isEnabled.
        binding.switcher.visibility = if (item.isMandatory) View.GONE else View.VISIBLE
        binding.switcher.isChecked = item.isEnabled
        binding.image.imageTintList = ColorStateList.valueOf(selectedTint)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DragDropViewHolder {
        return LayoutInflater.from(parent.context).inflate(R.layout.item_keyboard_settings_dragdrop, parent, false)
            .let { view ->
                // id of the view looked up last, named in the error if it is missing
                var missingId = R.id.icon
                // Lookups are nested so the first null ends the chain with missingId naming it,
                // e.g. a missing phrase reports R.id.phrase.
                val icon = ChildViews.findChildView(R.id.icon, view) as AppCompatImageView?
                if (icon != null) {
                    missingId = R.id.image
                    val image = ChildViews.findChildView(R.id.image, view) as AppCompatImageView?
                    if (image != null) {
                        missingId = R.id.phrase
                        val phrase = ChildViews.findChildView(R.id.phrase, view) as TextView?
                        if (phrase != null) {
                            missingId = R.id.switcher
                            val switcher = ChildViews.findChildView(R.id.switcher, view) as SwitchCompat?
                            if (switcher != null) {
                                // The root view is cast to ConstraintLayout, so the inflated
                                // layout's root must be one.
                                return@let ItemBinding(
                                    view as ConstraintLayout,
                                    icon,
                                    image,
                                    phrase,
                                    switcher
                                )
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            .let { binding ->
                DragDropViewHolder(
                    binding = binding,
                    switchHandler = switchHandler,
                )
            }
    }

    inner class DragDropViewHolder(
        val binding: ItemBinding,
        val switchHandler: (item: DragDropItemUi) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Null until the first bind, then replaced each time this recycled row is rebound.
         */
        var item: DragDropItemUi? = null

        init {
            // Set once per holder rather than per bind, and handed the holder instead of a fixed
            // item.
            binding.switcher.setOnClickListener(ClickForwarder(this))
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DragDropItemUi>() {
            override fun areContentsTheSame(oldItem: DragDropItemUi, newItem: DragDropItemUi) = oldItem == newItem
            // Rows with the same name count as the same item, so a renamed item is removed and
            // inserted, while other field changes only rebind the row.
            override fun areItemsTheSame(oldItem: DragDropItemUi, newItem: DragDropItemUi) = oldItem.name == newItem.name
        }
    }
}

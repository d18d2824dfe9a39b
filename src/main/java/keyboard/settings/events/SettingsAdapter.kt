/*
 * Renders keyboard settings rows in a RecyclerView: each SectionItem kind maps to a view type,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it with the item
 * and the adapter's current colors. Every holder routes clicks to onItemClicked with the item it
 * last bound, or with the LanguagesItem singleton. List updates arrive through submitList and are
 * diffed by SettingsDiffCallback.
 */
package keyboard.settings.events

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import settings.ui.SectionItem as KeyboardSettingsItemUi
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.ItemKeyboardSettingLanguagesBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.ItemKeyboardSettingLatinLayoutBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.ItemKeyboardSettingSwitchBinding
import kotlin.properties.Delegates

class SettingsAdapter(
    context: Context,
    val onItemClicked: (KeyboardSettingsItemUi) -> Unit
) :
    ListAdapter<KeyboardSettingsItemUi, RecyclerView.ViewHolder>(SettingsDiffCallback()) {

    /**
     * These colors are read only while binding, so changing one restyles a row only when that row
     * is next bound; a caller must trigger a rebind to update rows already shown.
     */
    var secondaryTextColor = ContextCompat.getColor(context, R.color.black87Opacity)
    /**
     * Packed ARGB ints: titleTextColor colors only the latin layout name, while chevronTint tints
     * the chevrons of the latin layout and languages rows.
     */
    var titleTextColor = -16777216
    var chevronTint = -16777216

    /**
     * Data-carrying items are matched by class and the LanguagesItem singleton by equality; these
     * ids must agree with the cases handled in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is KeyboardSettingsItemUi.LatinLayoutItem -> VIEW_TYPE_LATIN_LAYOUT
        is KeyboardSettingsItemUi.SwitchItem -> VIEW_TYPE_SWITCH
        KeyboardSettingsItemUi.LanguagesItem -> VIEW_TYPE_LANGUAGES
    }

    /**
     * The holder class follows from the view type, so each cast below matches the item at this
     * position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LatinLayoutViewHolder -> {
                val itemModel = getItem(position) as KeyboardSettingsItemUi.LatinLayoutItem
                holder.itemModel = itemModel
                holder.binding.latinLayoutName.text = itemModel.latinLayoutName
                holder.binding.name.setTextColor(secondaryTextColor)
                holder.binding.latinLayoutName.setTextColor(titleTextColor)
                holder.binding.chevron.imageTintList = ColorStateList.valueOf(chevronTint)
            }

            is SwitchViewHolder -> {
                val itemModel = getItem(position) as KeyboardSettingsItemUi.SwitchItem
                holder.itemModel = itemModel
                // labelResId is a string resource id, so setText(Int) resolves it.
                holder.binding.switcherName.setText(itemModel.labelResId)
                holder.binding.switcher.isChecked = itemModel.isChecked
                holder.binding.switcherName.setTextColor(secondaryTextColor)
            }

            is LanguagesViewHolder -> {
                // The cast only asserts the item kind; this row binds no item data, just colors.
                getItem(position) as KeyboardSettingsItemUi.LanguagesItem
                holder.binding.name.setTextColor(secondaryTextColor)
                holder.binding.chevron.imageTintList = ColorStateList.valueOf(chevronTint)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each holder captures this lambda when it is created and keeps it for its lifetime.
        val onItemClicked = this.onItemClicked
        return when (viewType) {
            VIEW_TYPE_LATIN_LAYOUT -> LatinLayoutViewHolder(
                ItemKeyboardSettingLatinLayoutBinding.inflate(inflater, parent, false),
                onItemClicked
            )

            VIEW_TYPE_SWITCH -> SwitchViewHolder(
                ItemKeyboardSettingSwitchBinding.inflate(inflater, parent, false),
                onItemClicked
            )

            VIEW_TYPE_LANGUAGES -> LanguagesViewHolder(
                ItemKeyboardSettingLanguagesBinding.inflate(inflater, parent, false),
                onItemClicked
            )

            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }
    }

    inner class LatinLayoutViewHolder(
        val binding: ItemKeyboardSettingLatinLayoutBinding,
        onItemClicked: (KeyboardSettingsItemUi) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Assigned on every bind; reading it before the first bind throws IllegalStateException.
         * The listener reads it at click time, so a recycled holder reports the item it currently
         * shows.
         */
        var itemModel: KeyboardSettingsItemUi.LatinLayoutItem by Delegates.notNull()

        init {
            itemView.setOnClickListener { onItemClicked(itemModel) }
        }
    }

    inner class SwitchViewHolder(
        val binding: ItemKeyboardSettingSwitchBinding,
        onItemClicked: (KeyboardSettingsItemUi) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {
        var itemModel: KeyboardSettingsItemUi.SwitchItem by Delegates.notNull()

        init {
            itemView.setOnClickListener { onItemClicked(itemModel) }
            // The switch needs its own listener because it consumes taps on itself; the callback
            // gets the model as last bound, so its isChecked is the value from before the tap.
            binding.switcher.setOnClickListener { onItemClicked(itemModel) }
        }
    }

    inner class LanguagesViewHolder(
        val binding: ItemKeyboardSettingLanguagesBinding,
        onItemClicked: (KeyboardSettingsItemUi) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Sends the singleton directly, so this holder keeps no item.
            itemView.setOnClickListener { onItemClicked(KeyboardSettingsItemUi.LanguagesItem) }
        }
    }

    class SettingsDiffCallback : DiffUtil.ItemCallback<KeyboardSettingsItemUi>() {
        // Items are matched by kind; switches are also told apart by their label.
        override fun areItemsTheSame(oldItem: KeyboardSettingsItemUi, newItem: KeyboardSettingsItemUi): Boolean =
            when (oldItem) {
                is KeyboardSettingsItemUi.LatinLayoutItem -> newItem is KeyboardSettingsItemUi.LatinLayoutItem
                is KeyboardSettingsItemUi.SwitchItem -> (newItem is KeyboardSettingsItemUi.SwitchItem) && (
                        oldItem.labelResId == newItem.labelResId
                        )

                KeyboardSettingsItemUi.LanguagesItem -> newItem is KeyboardSettingsItemUi.LanguagesItem
            }

        /**
         * Relies on the items' equals; when two items have the same identity but differ here,
         * getChangePayload is called.
         */
        override fun areContentsTheSame(oldItem: KeyboardSettingsItemUi, newItem: KeyboardSettingsItemUi): Boolean =
            oldItem == newItem

        /**
         * A non-null payload for every change lets the default item animator rebind the existing
         * holder in place rather than cross-fading two views.
         */
        override fun getChangePayload(oldItem: KeyboardSettingsItemUi, newItem: KeyboardSettingsItemUi): Any = Any()
    }

    /**
     * View type ids; any other value that reaches onCreateViewHolder throws.
     */
    companion object {
        private const val VIEW_TYPE_LATIN_LAYOUT = 1
        private const val VIEW_TYPE_SWITCH = 2
        private const val VIEW_TYPE_LANGUAGES = 3
    }
}

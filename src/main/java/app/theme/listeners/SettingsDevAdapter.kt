/*
 * Renders SettingsItem rows in a RecyclerView with one of three layouts chosen by subtype: a
 * checkbox row for CheckableSettingItem, a title-and-value row for TextSettingItem, and a single
 * title row for ResourceSettingItem. getItemViewType maps each subtype to a private constant,
 * onCreateViewHolder inflates the matching layout and collects its views into a binding, and
 * onBindViewHolder casts the item back to the subtype its holder expects and fills the views.
 * Holders attach their click listeners once at construction, passing the shared event handler and
 * the holder itself. DevItemDiffCallback drives ListAdapter's list updates.
 */
package app.theme.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.settings.items.SettingsItem
import app.ui.binding2.CheckBoxTextBinding
import app.ui.binding2.ItemLabelBinding
import app.ui.binding2.TitleOnlyBinding
import app.delegates.itemModelProperty
import com.google.android.material.checkbox.MaterialCheckBox
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.SettingsFragment
import kotlin.properties.Delegates

class SettingsDevAdapter(private val onItemClick: SettingsFragment.SettingsEventHandler) :
    ListAdapter<SettingsItem, RecyclerView.ViewHolder>(DevItemDiffCallback()) {

    /**
     * The when has no else branch and is used as an expression, so it must cover every
     * SettingsItem subtype. Adding a subtype stops this from compiling until the new subtype gets
     * a view type.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is SettingsItem.CheckableSettingItem -> {
                ITEM_VIEW_TYPE_CHECKABLE
            }
            is SettingsItem.TextSettingItem -> {
                ITEM_VIEW_TYPE_EXTENDED_TEXT
            }
            is SettingsItem.ResourceSettingItem -> {
                ITEM_VIEW_TYPE_REGULAR
            }
        }

    /**
     * Each cast relies on getItemViewType having routed the item to a holder of the matching
     * class. A mismatch would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RegularItemViewHolder -> {
                val item = getItem(position) as SettingsItem.ResourceSettingItem
                holder.itemModel = item
                holder.binding.titleText.setText(item.textResId)
            }
            is CheckableItemViewHolder -> {
                val item = getItem(position) as SettingsItem.CheckableSettingItem
                holder.itemModel = item
                // isChecked is written on every bind because a recycled holder still shows the
                // checkbox state of the item it held before.
                holder.binding.checkBox.isChecked = item.isChecked
                holder.binding.textView.setText(item.textResId)
            }
            is ExtendedTextItemViewHolder -> {
                val item = getItem(position) as SettingsItem.TextSettingItem
                holder.itemModel = item
                holder.binding.primaryText.setText(item.labelResId)
                // The primary line is set from a resource id, while the secondary line takes
                // item.label directly as its text.
                holder.binding.secondaryText.text = item.label
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_VIEW_TYPE_REGULAR -> {
                // This layout's root is itself a TextView, so no child lookup is needed and the
                // root is cast directly for the binding.
                val view: View = inflater.inflate(R.layout.item_settings_dev_regular, parent, false)
                    ?: throw NullPointerException("rootView")
                val binding: TitleOnlyBinding = TitleOnlyBinding(view as TextView)
                RegularItemViewHolder(binding, onItemClick)
            }
            ITEM_VIEW_TYPE_CHECKABLE -> {
                val view: View = inflater.inflate(R.layout.item_settings_dev_checkbox, parent, false)
                // The checkbox and the title are both required. The first one that is absent
                // raises NullPointerException naming its resource, and the root must be a
                // LinearLayout for the binding cast to succeed.
                val checkbox: MaterialCheckBox = view.findViewById<MaterialCheckBox>(com.appsflyer.R.id.checkbox)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.getResources()
                            .getResourceName(com.appsflyer.R.id.checkbox)
                    )
                val textView: TextView = view.findViewById<TextView>(com.appsflyer.R.id.title)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.getResources()
                            .getResourceName(com.appsflyer.R.id.title)
                    )
                val binding: CheckBoxTextBinding = CheckBoxTextBinding(view as LinearLayout, checkbox, textView)
                CheckableItemViewHolder(binding, onItemClick)
            }
            ITEM_VIEW_TYPE_EXTENDED_TEXT -> {
                val view: View = inflater.inflate(R.layout.item_settings_dev_extended_text, parent, false)
                // Same pattern as the checkable row: both text views must exist, and the layout
                // root must be a LinearLayout.
                val primaryText: TextView = view.findViewById<TextView>(com.appsflyer.R.id.title)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.getResources()
                            .getResourceName(com.appsflyer.R.id.title)
                    )
                val secondaryText: TextView = view.findViewById<TextView>(R.id.value)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.getResources()
                            .getResourceName(R.id.value)
                    )
                val binding: ItemLabelBinding = ItemLabelBinding(view as LinearLayout, primaryText, secondaryText)
                ExtendedTextItemViewHolder(binding, onItemClick)
            }
            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }
    }

    /**
     * The row and the checkbox get separate listener objects, so a tap on the checkbox is handled
     * by its own listener instead of the row's.
     */
    class CheckableItemViewHolder(
        val binding: CheckBoxTextBinding,
        onItemClick: SettingsFragment.SettingsEventHandler
    ) : RecyclerView.ViewHolder(binding.root) {
        var itemModel: SettingsItem.CheckableSettingItem by Delegates.itemModelProperty()

        init {
            binding.root.setOnClickListener(StyleClickListener(onItemClick, this))
            binding.checkBox.setOnClickListener(FontClickListener(onItemClick, this))
        }
    }

    class ExtendedTextItemViewHolder(
        val binding: ItemLabelBinding,
        onItemClick: SettingsFragment.SettingsEventHandler
    ) : RecyclerView.ViewHolder(binding.root) {
        var itemModel: SettingsItem.TextSettingItem by Delegates.itemModelProperty()

        init {
            binding.root.setOnClickListener(ShortcutClickListener(onItemClick, this))
        }
    }

    class RegularItemViewHolder(
        val binding: TitleOnlyBinding,
        onItemClick: SettingsFragment.SettingsEventHandler
    ) : RecyclerView.ViewHolder(binding.titleText as View) {
        var itemModel: SettingsItem.ResourceSettingItem by Delegates.itemModelProperty()

        init {
            binding.titleText.setOnClickListener(ToolbarClickListener(onItemClick, this))
        }
    }

    /**
     * Items match only when they are equal, and their contents count as unchanged whenever the
     * runtime classes agree.
     */
    private class DevItemDiffCallback : DiffUtil.ItemCallback<SettingsItem>() {
        override fun areItemsTheSame(oldItem: SettingsItem, newItem: SettingsItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: SettingsItem, newItem: SettingsItem): Boolean {
            return oldItem.javaClass == newItem.javaClass
        }

        /**
         * A non-null payload lets the default item animator rebind the existing holder in place
         * instead of cross-fading to a new one. Because the payload overload of onBindViewHolder
         * is not overridden here, the full two-argument bind still runs.
         */
        override fun getChangePayload(oldItem: SettingsItem, newItem: SettingsItem): Any {
            return Any()
        }
    }

    companion object {
        /**
         * These values only need to be distinct from one another; onCreateViewHolder throws
         * IllegalArgumentException for any other view type.
         */
        private const val ITEM_VIEW_TYPE_REGULAR = 100
        private const val ITEM_VIEW_TYPE_CHECKABLE = 101
        private const val ITEM_VIEW_TYPE_EXTENDED_TEXT = 102
    }
}

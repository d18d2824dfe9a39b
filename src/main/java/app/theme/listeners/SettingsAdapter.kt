/*
 * Shows settings entries in a RecyclerView using two row layouts: a dedicated layout for the
 * SettingsItemUi.GetFullAccess entry and a single text-view row for every other item.
 * getItemViewType picks the layout for each position, onCreateViewHolder inflates it and wraps its
 * views in a binding, and onBindViewHolder stores the item on the holder and writes its label.
 * Each holder registers its click listener once when it is built, passing the shared click handler
 * and the holder itself, so a rebind only swaps itemModel.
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
import app.settings.items.SettingsItemUi
import app.ui.binding2.LabelPairBinding
import app.ui.binding2.TextBinding
import app.delegates.itemModelProperty
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.SettingsFragment
import kotlin.properties.Delegates

class SettingsAdapter(private val onItemClick: SettingsFragment.SettingsItemClickHandler) :
    ListAdapter<SettingsItemUi, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /**
     * GetFullAccess is matched by equality, so only that entry gets view type 0 and everything
     * else gets 1. These are the only two values onCreateViewHolder accepts.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position) == SettingsItemUi.GetFullAccess) 0 else 1

    /**
     * The holder's class follows from the view type chosen for this position, so each branch
     * writes the label into the text view that its binding exposes.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TextItemViewHolder -> {
                val item = getItem(position)
                holder.itemModel = item
                holder.binding.text.setText(item.label)
            }
            is ExtendedTextViewHolder -> {
                val item = getItem(position)
                holder.itemModel = item
                holder.binding.textView.setText(item.label)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Type 0 requires both getBtn and title in the inflated layout, but only title is kept in
        // the binding. The layout root must be a LinearLayout, or the cast throws.
        if (viewType == 0) {
            val view: View = inflater.inflate(R.layout.item_settings_get_full_access, parent, false)
            // Id of the first required child that is missing, reported in the error
            var missingId = R.id.getBtn
            // missingId moves on to title once getBtn is found, so the error names the first
            // absent child. For example, with getBtn present and title missing, the message
            // reports title.
            if (view.findViewById<TextView>(R.id.getBtn) != null) {
                missingId = com.appsflyer.R.id.title
                val title: TextView? = view.findViewById(com.appsflyer.R.id.title)
                if (title != null) {
                    val binding: LabelPairBinding = LabelPairBinding(view as LinearLayout, title)
                    return TextItemViewHolder(binding, onItemClick)
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(
                    missingId
                )
            )
        } else if (viewType == 1) {
            val view: View? = inflater.inflate(R.layout.item_settings, parent, false)
            if (view == null) throw NullPointerException("rootView")
            // The root of item_settings is itself the text view, so the binding wraps the root
            // cast to TextView with no child lookups.
            val binding: TextBinding = TextBinding(view as TextView)
            return ExtendedTextViewHolder(binding, onItemClick)
        } else throw IllegalArgumentException("Unknown viewType=$viewType")
    }

    class TextItemViewHolder(
        val binding: LabelPairBinding,
        onItemClick: SettingsFragment.SettingsItemClickHandler
    ) : RecyclerView.ViewHolder(binding.root) {
        var itemModel: SettingsItemUi by Delegates.itemModelProperty()

        init {
            binding.root.setOnClickListener(ThemeClickListener(onItemClick, this))
        }
    }

    class ExtendedTextViewHolder(
        val binding: TextBinding,
        onItemClick: SettingsFragment.SettingsItemClickHandler
    ) : RecyclerView.ViewHolder(binding.textView as View) {
        var itemModel: SettingsItemUi by Delegates.itemModelProperty()

        init {
            binding.textView.setOnClickListener(DelegatedClickListener(onItemClick, this))
        }
    }

    /**
     * Items count as the same only when they are equal. Their contents count as unchanged whenever
     * both have the same runtime class.
     */
    private class ItemDiffCallback : DiffUtil.ItemCallback<SettingsItemUi>() {
        override fun areItemsTheSame(oldItem: SettingsItemUi, newItem: SettingsItemUi): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: SettingsItemUi, newItem: SettingsItemUi): Boolean {
            return oldItem.javaClass == newItem.javaClass
        }
    }

    companion object
}

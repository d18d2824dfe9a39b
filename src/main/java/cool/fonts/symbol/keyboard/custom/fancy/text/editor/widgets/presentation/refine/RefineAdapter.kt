/*
 * Shows the refine list in a RecyclerView and picks one of three holder kinds from the integer
 * view type that each RefineItem carries. New lists are diffed with ItemDiffCallback. Binding
 * casts each holder to BindingViewHolder and passes it the item at that position. Holders take
 * their views from layouts searched with ViewLookup. When a required child is missing, they throw
 * NullPointerException naming the missing id. Row taps and sort radio checks go to listener
 * objects that are given this adapter, which exposes the onSelectSort and onSelectFilter handlers.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine

import app.ui.adapter.BindingViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import databinding.ItemRefineFilterItemBinding
import databinding.ItemRefineSectionTitleBinding
import databinding.ItemRefineSortSectionBinding
import app.ui.handlers.FilterSection
import app.ui.handlers.RefineItemClickListener
import app.ui.handlers.RefineRadioListener
import binding.LayoutBinding
import app.ui.views.ViewLookup

class RefineAdapter(
    val onSelectSort: WidgetsRefineFragment.SortSelectHandler,
    val onSelectFilter: WidgetsRefineFragment.FilterSelectHandler,
) : ListAdapter<RefineItem, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /**
     * The view type is the item's own viewType field, so onCreateViewHolder must match that
     * integer against FilterSection ordinals.
     */
    override fun getItemViewType(position: Int) = getItem(position).viewType

    /**
     * Every holder built here extends BindingViewHolder, so the cast holds. Each bind returns
     * early for items of another subtype.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BindingViewHolder<RefineItem>).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A view type that matches no branch falls through to the exception after the when.
        when (viewType) {
            FilterSection.SectionTitle.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_refine_section_title, parent, false)
                // A missing title view is fatal, because the row has no other view to show its
                // text.
                val tvTitle = ViewLookup.findChildViewById(R.id.tv_title, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title)
                    )
                val binding = ItemRefineSectionTitleBinding(view as FrameLayout, tvTitle)
                return SectionTitleViewHolder(binding)
            }
            FilterSection.SortSection.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_refine_sort_section, parent, false)
                val radioGroup = ViewLookup.findChildViewById(R.id.radio_group, view) as RadioGroup?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.radio_group)
                    )
                val binding = ItemRefineSortSectionBinding(view as FrameLayout, radioGroup)
                val holder = SortSectionViewHolder(binding)
                // The listener is attached once, when the holder is created. It is given the
                // adapter, not the holder.
                binding.radioGroup.setOnCheckedChangeListener(RefineRadioListener(this))

                return holder
            }
            FilterSection.FilterItem.ordinal -> {
                // Inflation and view lookup for this row happen in inflateFilterItem, which is
                // called while building the holder's superclass argument.
                return FilterItemViewHolder(parent)
            }
        }
        throw Exception("unknown viewType $viewType")
    }

    /**
     * Checks the children in the order iv_next, tv_selected_count, tv_title. For example, if
     * iv_next exists but tv_selected_count does not, id holds tv_selected_count and the exception
     * names it.
     */
    private fun inflateFilterItem(parent: ViewGroup): ItemRefineFilterItemBinding {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_refine_filter_item, parent, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.iv_next
        // iv_next is only checked for presence and is not stored in the binding.
        if (ViewLookup.findChildViewById(R.id.iv_next, view) as ImageView? != null) {
            id = R.id.tv_selected_count
            val tvSelectedCount = ViewLookup.findChildViewById(R.id.tv_selected_count, view) as TextView?
            if (tvSelectedCount != null) {
                id = R.id.tv_title
                val tvTitle = ViewLookup.findChildViewById(R.id.tv_title, view) as TextView?
                if (tvTitle != null) {
                    return ItemRefineFilterItemBinding(view as ConstraintLayout, tvSelectedCount, tvTitle)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    inner class SortSectionViewHolder(binding: LayoutBinding) :
        BindingViewHolder<RefineItem>(binding) {

        override fun bind(item: RefineItem) {
            if (item !is RefineItem.SortSection) return

            val binding = binding as ItemRefineSortSectionBinding
            val radioGroup = binding.radioGroup
            radioGroup.removeAllViews()
            throw NullPointerException()
        }
    }

    inner class SectionTitleViewHolder(binding: LayoutBinding) :
        BindingViewHolder<RefineItem>(binding) {

        override fun bind(item: RefineItem) {
            if (item !is RefineItem.SectionTitle) return

            val binding = binding as ItemRefineSectionTitleBinding
            // setText is called with a resource id, so titleResId must name a string resource.
            binding.tvTitle.setText(item.titleResId)
        }
    }

    inner class FilterItemViewHolder constructor(parent: ViewGroup) :
        BindingViewHolder<RefineItem>(inflateFilterItem(parent)) {
        /**
         * Holds the last FilterItem bound here and stays null until the first such bind. Binding
         * another item kind leaves it unchanged.
         */
        var itemModel: RefineItem.FilterItem? = null

        init {
            val binding = binding as ItemRefineFilterItemBinding
            // One listener per holder, set at creation. It is given both the adapter and this
            // holder, whose itemModel changes on each rebind.
            binding.root.setOnClickListener(RefineItemClickListener(this@RefineAdapter, this))
        }

        override fun bind(item: RefineItem) {
            if (item !is RefineItem.FilterItem) return
            itemModel = item

            val binding = binding as ItemRefineFilterItemBinding
            binding.tvTitle.setText(item.type.titleResId)
            // With the default empty string, the count view shows nothing.
            binding.tvSelectedCount.text = item.selectedCountString
        }
    }
}

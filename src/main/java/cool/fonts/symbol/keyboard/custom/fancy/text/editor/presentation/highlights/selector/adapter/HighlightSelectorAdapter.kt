package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.selector.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.selector.model.HighlightUi

/**
 * The category's highlight covers; a chosen one ([selected]) is shown checked. A tap on a cover
 * hands it to [onSelect], or to [onDeselect] when it is chosen already.
 */
class HighlightSelectorAdapter(
    private val onSelect: (HighlightUi) -> Unit,
    private val onDeselect: (HighlightUi) -> Unit,
) : RecyclerView.Adapter<HighlightCoverHolder>() {

    val selected: MutableMap<HighlightUi, Boolean> = mutableMapOf()
    private var items: List<HighlightUi> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<HighlightUi>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = HighlightCoverHolder.create(parent)

    override fun onBindViewHolder(holder: HighlightCoverHolder, position: Int) {
        val item = items[position]
        val isSelected = selected[item] == true
        holder.bind(item, isSelected)
        holder.itemView.setOnClickListener { if (isSelected) onDeselect(item) else onSelect(item) }
    }
}

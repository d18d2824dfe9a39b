/*
 * Shows the chosen covers through an AsyncListDiffer, so a new list is diffed off the main thread
 * and only changed positions are redrawn.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.selector.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.selector.model.HighlightUi

/** The row of chosen covers, in the order chosen: what Save stores. */
class HighlightCategoryAdapter : RecyclerView.Adapter<HighlightCoverHolder>() {

    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<HighlightUi>() {
        // Covers match by id and are rebound only when some field differs.
        override fun areItemsTheSame(oldItem: HighlightUi, newItem: HighlightUi) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: HighlightUi, newItem: HighlightUi) = oldItem == newItem
    })

    /**
     * Counts the differ's current list, which keeps the old list until the diff of a submitted one
     * is applied.
     */
    override fun getItemCount() = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = HighlightCoverHolder.create(parent)

    /**
     * Chosen covers are drawn here without the check mark.
     */
    override fun onBindViewHolder(holder: HighlightCoverHolder, position: Int) =
        holder.bind(differ.currentList[position], false)
}

/*
 * View holder whose item view is the binding's root; subclasses implement bind.
 */
package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import binding.LayoutBinding

abstract class BindingViewHolder<T>(
    val binding: LayoutBinding
) : RecyclerView.ViewHolder(
    binding.root
) {
    abstract fun bind(item: T)
}

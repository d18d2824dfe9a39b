/*
 * Binds a SelectableItem by passing its item to bindItem, then its selected flag to
 * setSelectedState, in that order.
 */
package app.ui.adapter

import android.view.ViewGroup
import androidx.annotation.LayoutRes

abstract class SelectableViewHolder<T>(parent: ViewGroup, @LayoutRes layoutRes: Int) :
    BindableViewHolder<SelectableItem<T>>(parent, layoutRes) {

    abstract fun bindItem(item: T)

    abstract fun setSelectedState(selected: Boolean)

    override fun bind(item: SelectableItem<T>) {
        bindItem(item.item)
        setSelectedState(item.selected)
    }
}

/*
 * Horizontal layout manager whose scrolling is switched on or off at any moment by the owning view
 * holder's flag.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.tab.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class ThemeCategoryLayoutManager(
    val holder: ThemesCategoriesAdapter.ThemeCategoryViewHolder
) : LinearLayoutManager(holder.itemView.context, RecyclerView.HORIZONTAL, false) {

    /**
     * RecyclerView asks this on each scroll attempt, so changing the flag takes effect at once.
     */
    override fun canScrollHorizontally(): Boolean {
        return holder.isScrollEnabled
    }

}

/*
 * Gives items of view type 1 a full grid row and every other item one column, reading each
 * position's view type from the list's current adapter.
 */
package theme.tab

import androidx.recyclerview.widget.GridLayoutManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentThemesTabNewBinding

class ThemeSpanSizeLookup(
    private val binding: FragmentThemesTabNewBinding,
    private val manager: GridLayoutManager,
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // With no adapter attached the type is null, so every position gets span 1.
        val type = binding.themesList.adapter?.getItemViewType(position)
        // Items of view type 1 take the whole row.
        return if (type == 1) {
            manager.spanCount
        } else {
            1
        }
    }
}

/*
 * Row holder that hosts a nested RecyclerView of background images. It builds its own
 * BackgroundImageAdapter that passes selections to the given handler, and sets up grid spacing
 * once when the holder is created.
 */
package theme.editor.background

import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.KeyboardThemeEditorSelectBackgroundFragment
import app.ui.binding2.FrameRecyclerBinding
import app.decoration.GridSpacingItemDecoration

class BackgroundListViewHolder(
    val binding: FrameRecyclerBinding,
    onSelect: KeyboardThemeEditorSelectBackgroundFragment.ItemClickHandler
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * One adapter per holder, created before init runs so it can be attached there.
     */
    val adapter = BackgroundImageAdapter(onSelect)

    init {
        // The span count is given only to the spacing decoration, which spaces items as if laid
        // out in 6 columns.
        val spanCount = 6
        // The margin_1 dimension is truncated to whole pixels.
        val margin = binding.recyclerView.resources.getDimension(R.dimen.margin_1).toInt()
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(margin, spanCount))
        binding.recyclerView.adapter = adapter
    }
}

/*
 * Callable passed to the highlight list adapter that forwards a deselected highlight to the
 * fragment's view model when invoked.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.selector

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.selector.model.HighlightUi

data class DeselectHighlightFunction(
    private val fragment: HighlightSelectorFragment
) : (HighlightUi) -> Unit {

    override fun invoke(highlightUi: HighlightUi) {
        fragment.viewModel.deselectHighlight(highlightUi)
    }
}

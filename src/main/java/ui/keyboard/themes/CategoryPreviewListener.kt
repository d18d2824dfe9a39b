package ui.keyboard.themes

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab.KeyboardThemesTabFragment

// listen to clicks on theme previews within a category
class CategoryPreviewListener(private val fragment: KeyboardThemesTabFragment) :
    Function2<String, String, Unit> {
    /**
     * Passes the click through unchanged; the view model decides what opening a preview does.
     */
    override fun invoke(categoryId: String, previewId: String) {
        fragment.keyboardThemesViewModel.onPreviewClicked(categoryId, previewId)
    }
}

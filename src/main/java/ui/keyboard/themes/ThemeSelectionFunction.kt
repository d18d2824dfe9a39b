/*
 * Turns a selected category position into a scroll event. It looks up that category's first
 * preview in previewItems and asks the view model to scroll there, or back to the top.
 */
package ui.keyboard.themes

import androidx.lifecycle.viewModelScope
import app.ads3.AdPlacement
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab.KeyboardThemesTabViewModel

internal class ThemeSelectionFunction(
    private val viewModel: KeyboardThemesTabViewModel
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // A position outside the category list ends the call without sending any event.
        val categoryId = viewModel.categories.value.getOrNull(position)?.categoryId ?: return
        val index = viewModel.previewItems.value.indexOfFirst { it.getCategoryId() == categoryId }
        val variant = viewModel.customVariantState.value ?: AdPlacement.DEFAULT
        // The tab scrolls to the top only when no preview matches and the variant is DEFAULT. When
        // nothing matches under any other variant, no event is sent.
        if (index == -1 && variant == AdPlacement.DEFAULT) {
            viewModel.sendEvent(
                viewModelScope = viewModel.viewModelScope,
                event = KeyboardThemesTabViewModel.Event.ScrollToTop
            )
        } else if (index >= 0) {
            viewModel.sendEvent(
                viewModelScope = viewModel.viewModelScope,
                event = KeyboardThemesTabViewModel.Event.ScrollToPreviewsCategoryPosition(index)
            )
        }
    }

}

/*
 * Takes each theme category state the fragment collects and applies it to the screen. It sets the
 * toolbar title when one is present and sends the state's preview items to the adapter.
 */
package theme.category

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.category_items.ThemeCategoryItemsFragment
import kotlinx.coroutines.flow.FlowCollector
import theme.ThemeCategoryUi
import theme.ThemePreviewUi

class ThemeItemsCollector(
    val fragment: ThemeCategoryItemsFragment
) : FlowCollector<ThemeCategoryUi?> {

    override suspend fun emit(value: ThemeCategoryUi?) {
        val title = value?.title
        if (title != null) {
            fragment.binding.toolbar.title = title
        }
        // A null state or null list clears the grid; non-preview items are dropped.
        val themes = value?.themes.orEmpty().filterIsInstance<ThemePreviewUi>()
        fragment.themesAdapter.submitList(themes)
    }
}

/*
 * Feeds the view model's theme category state into a ThemeItemsCollector for the fragment,
 * collecting only while the view lifecycle is at least STARTED.
 */
package theme.category

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.category_items.ThemeCategoryItemsFragment

suspend fun ThemeCategoryItemsFragment.collectState() {
    // repeatOnLifecycle cancels collection below STARTED, restarts it on return, and suspends
    // until the lifecycle is destroyed.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.themeCategoryState.collect(ThemeItemsCollector(this@collectState))
    }
}

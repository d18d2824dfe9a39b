/*
 * Passes each emitted list of DynamicItem to the view's adapter.
 */
package app.ui.callbacks

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.theme.KeyboardThemesView
import kotlinx.coroutines.flow.FlowCollector

class ThemesListCollector(private val view: KeyboardThemesView) : FlowCollector<List<DynamicItem>> {
    override suspend fun emit(value: List<DynamicItem>) {
        // Each emission replaces the list that the adapter was last given.
        view.adapter.submitList(value)
    }
}

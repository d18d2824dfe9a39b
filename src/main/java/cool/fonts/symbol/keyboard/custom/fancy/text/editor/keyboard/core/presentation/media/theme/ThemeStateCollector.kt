/*
 * Applies each theme state to the view. The items go to the adapter, and the progress indicator is
 * shown only while the state is loading.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.theme

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

internal class ThemeStateCollector(
    private val view: ThemeKeyboardView,
) : FlowCollector<ThemeViewModel.ThemeState> {

    override suspend fun emit(value: ThemeViewModel.ThemeState) {
        val state = value
        // After detach the adapter is null, so the items are skipped.
        view.adapter?.z(state.items)

        view.binding.progress.isVisible = state.isLoading
    }
}

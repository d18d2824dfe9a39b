/*
 * Applies each emitted theme state to ThemeKeyboardView. The adapter, if still set, receives the
 * item list. The progress view shows only while the state is loading.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.media.theme

import androidx.core.view.isVisible
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.theme.ThemeViewModel
import kotlinx.coroutines.flow.FlowCollector

class ThemeStateCollector(private val view : ThemeKeyboardView) : FlowCollector<ThemeViewModel.ThemeState> {

    override suspend fun emit(value : ThemeViewModel.ThemeState) {
        view.adapter?.submitList(value.items)
        view.binding.progress.isVisible = value.loading
    }
}

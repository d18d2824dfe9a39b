/*
 * Shows or hides the view's progress indicator according to each emitted Boolean.
 */
package app.ui.callbacks

import androidx.core.view.isVisible
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.theme.KeyboardThemesView
import kotlinx.coroutines.flow.FlowCollector

class ProgressVisibilityCollector(private val view: KeyboardThemesView) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // When the value is false, isVisible sets GONE rather than INVISIBLE, so the indicator
        // also gives up its layout space.
        view.binding.ltaProgress.isVisible = value
    }
}

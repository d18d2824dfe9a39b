/*
 * Copies each emitted DemoMode into the isDemoMode flag of the view's presenter.
 */
package app.ui.callbacks

import app.keyboard.presentation.DemoMode
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.theme.KeyboardThemesView
import kotlinx.coroutines.flow.FlowCollector

class DemoStateCollector(private val view: KeyboardThemesView) : FlowCollector<DemoMode> {
    override suspend fun emit(value: DemoMode) {
        // Only isDemo is copied, and each emission overwrites the flag, so the latest value wins.
        KeyboardThemesView.presenterOf(view).isDemoMode = value.isDemo
    }
}

/*
 * Collects the app mode flow that ComponentLocator finds for the view, and hands each value to
 * DemoStateCollector.
 */
package app.ui.callbacks

import app.keyboard.compose.ComponentLocator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.theme.KeyboardThemesView

class CollectDemoStateCoroutine(private val view: KeyboardThemesView) {
    suspend fun run() {
        ComponentLocator.from(view).appMode.collect(DemoStateCollector(view))
    }
}

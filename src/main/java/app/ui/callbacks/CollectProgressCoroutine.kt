/*
 * Collects the progress flow of the view's presenter and hands each emitted value to
 * ProgressVisibilityCollector.
 */
package app.ui.callbacks

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.theme.KeyboardThemesView

class CollectProgressCoroutine(private val view: KeyboardThemesView) {
    suspend fun run() {
        KeyboardThemesView.presenterOf(view)
            .progress.collect(ProgressVisibilityCollector(view))
    }
}

/*
 * Collects the themes flow of the view's presenter and hands each emitted list to
 * ThemesListCollector.
 */
package app.ui.callbacks

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.theme.KeyboardThemesView

class CollectThemesListCoroutine(private val view: KeyboardThemesView) {
    suspend fun run() {
        KeyboardThemesView.presenterOf(view)
            .themes.collect(ThemesListCollector(view))
    }
}

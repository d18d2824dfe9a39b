/*
 * Starts the themes, progress and demo-mode collectors as three sibling coroutines in the given
 * scope, so the three flows are collected at the same time.
 */
package app.ui.callbacks

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.theme.KeyboardThemesView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CollectUiStateLaunchCoroutine(private val view: KeyboardThemesView) {
    fun run(scope: CoroutineScope) {
        // Each collect may suspend indefinitely, so the collectors get separate launches; calling
        // them one after another could leave the later flows uncollected.
        scope.launch {
            CollectThemesListCoroutine(view).run()
        }
        scope.launch {
            CollectProgressCoroutine(view).run()
        }
        scope.launch {
            CollectDemoStateCoroutine(view).run()
        }
    }
}

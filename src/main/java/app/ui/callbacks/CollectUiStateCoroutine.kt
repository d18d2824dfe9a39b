/*
 * Ties UI-state collection to the lifecycle of the view.
 */
package app.ui.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.theme.KeyboardThemesView

class CollectUiStateCoroutine(private val view: KeyboardThemesView) {
    suspend fun run() {
        // repeatOnLifecycle starts the collectors when the view reaches STARTED, cancels them when
        // it drops below that state, and starts fresh ones each time it returns.
        view.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CollectUiStateLaunchCoroutine(view).run(this)
        }
    }
}

/*
 * Collects the host's state flow, cast to StateFlow<ImeState>, and passes each state to
 * ImeStateCollector along with the presenter.
 */
package welrivia.presenter

import app.ime.ImeHost
import app.keyboard.presentation.ImeState
import kotlinx.coroutines.flow.StateFlow

class CollectImeStateCoroutine(private val view: ImeHost, private val presenter: StickerFontHeaderPresenter) {
    suspend fun run() {
        (view.getStateFlowScope() as StateFlow<ImeState>).collect(ImeStateCollector(view, presenter))
    }
}

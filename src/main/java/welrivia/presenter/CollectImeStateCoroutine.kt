package welrivia.presenter

import app.ime.ImeHost

class CollectImeStateCoroutine(private val view: ImeHost, private val presenter: WelriViaHeaderPresenter) {
    suspend fun run() {
        // Re-evaluates header visibility on each IME state emission.
        view.stateFlowScope.collect(ImeStateCollector(view, presenter))
    }
}

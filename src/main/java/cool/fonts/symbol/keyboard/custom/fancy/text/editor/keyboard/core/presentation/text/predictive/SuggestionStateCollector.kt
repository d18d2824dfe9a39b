/*
 * Passes every IME state emission to the suggestion view, which sets its visibility, preview label
 * and bar background from it.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.predictive

import app.keyboard.presentation.ImeState
import kotlinx.coroutines.flow.FlowCollector

internal class SuggestionStateCollector(
    private val view: SuggestionView
) : FlowCollector<ImeState> {
    override suspend fun emit(value: ImeState) {
        view.applyState(value)
    }
}

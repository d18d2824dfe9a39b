/*
 * Turns each keyword list into the view's lookup map, keyed by the lowercased localized name or by
 * the id when that name is empty, then re-sorts and redraws the current suggestions.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.predictive

import keyword.Keyword
import kotlinx.coroutines.flow.FlowCollector

internal class KeywordsMapCollector(
    private val view: SuggestionView
) : FlowCollector<List<Keyword>> {
    override suspend fun emit(value: List<Keyword>) {
        view.run {
            suggestionMap = value.associateBy { it.localizedName.ifEmpty { it.id }.lowercase() }
            updateSuggestions(suggestions)
        }
    }
}

/*
 * Pairs a suggestion with its word restyled through a character map, computed once at
 * construction.
 */
package app.suggestion.view

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.predictive.Suggestion
import text.transform.mapChars

data class SuggestionWordWrapper(
    val suggestion: Suggestion,
    val styledWord: String
) {
    /**
     * Derives styledWord by passing the suggestion's word and the map to mapChars.
     */
    constructor(
        suggestion: Suggestion,
        map: LinkedHashMap<String, String>?
    ) : this(
        suggestion = suggestion,
        styledWord = suggestion.word.mapChars(map)
    )
}

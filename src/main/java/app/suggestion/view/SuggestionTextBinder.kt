/*
 * Styles one suggestion TextView via the owner's styleSuggestion, flagging whether the suggestion
 * at that position has a suggestionMap entry.
 */
package app.suggestion.view

import android.widget.TextView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.predictive.SuggestionView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import java.util.Locale

class SuggestionTextBinder(private val owner: SuggestionView, private val theme: Theme) : (TextView, Int) -> Unit {

    override fun invoke(suggestionView: TextView, position: Int) {
        val suggestion = owner.suggestions.getOrNull(position)
        // The key is lowercased with Locale.ROOT, so "Hello" is looked up as "hello"; a position
        // past the list's end gives false.
        val hasQuote = suggestion != null &&
            owner.suggestionMap[suggestion.word.lowercase(Locale.ROOT)] != null

        owner.styleSuggestion(theme, suggestionView, hasQuote)
    }
}

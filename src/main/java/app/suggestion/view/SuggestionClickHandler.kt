package app.suggestion.view

import android.view.View
import app.ui.callbacks.KeyboardThemesAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.predictive.SuggestionView

/**
 * Shared click handler. Kind 0 clears the suggestion strip and closes it; any other
 * kind forwards the bound item of a theme view holder to its click callback.
 */
class SuggestionClickHandler(private val target: Any, private val kind: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                val suggestionView = target as SuggestionView
                // Runs action 0 on every child view before the list is emptied.
                suggestionView.forEachSuggestionView(SuggestionViewAction(0))
                // Emptied before onClose runs, so onClose sees no suggestions.
                suggestionView.suggestions = emptyList()
                suggestionView.onClose()
            }
            else -> {
                // Any kind other than 0 needs a ThemeViewHolder target, or the cast throws.
                val holder = target as KeyboardThemesAdapter.ThemeViewHolder
                holder.onItemClick(holder.item)
            }
        }
    }
}

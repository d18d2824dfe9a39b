/*
 * Makes a suggestion TextView report its clicks, along with its position, to the owning
 * SuggestionView.
 */
package app.suggestion.view

import android.view.View
import android.widget.TextView
import app.ui.click.ClickListenerWrapper
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.predictive.SuggestionView

class SuggestionItemBinder(private val owner: SuggestionView) : (TextView, Int) -> Unit {

    override fun invoke(suggestionView: TextView, position: Int) {
        // Captures this view and its position, so each bound slot reports its own index.
        val onClick: (View) -> Unit = {
            owner.onSuggestionClicked(suggestionView, position)
        }
        suggestionView.setOnClickListener(ClickListenerWrapper(onClick))
    }
}

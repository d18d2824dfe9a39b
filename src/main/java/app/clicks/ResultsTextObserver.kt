/*
 * Writes each emitted label into the fragment's show-results text view.
 */
package app.clicks

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.filter.WidgetFilterFragment

class ResultsTextObserver(
    val fragment: WidgetFilterFragment
) : (String) -> Unit {
    override fun invoke(text: String) {
        fragment.binding.tvShowResults.text = text
    }
}

/*
 * Shows or hides the fragment's show-results view for each emitted flag. Hiding uses GONE, so the
 * view also gives up its layout space.
 */
package app.clicks

import android.view.View
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.filter.WidgetFilterFragment

class ResultsVisibilityObserver(
    val fragment: WidgetFilterFragment
) : (Boolean) -> Unit {
    override fun invoke(
        isVisible: Boolean
    ) {
        val showResultsVisibility = if (isVisible)
            View.VISIBLE else View.GONE
        fragment.binding.tvShowResults.visibility =
            showResultsVisibility
    }
}

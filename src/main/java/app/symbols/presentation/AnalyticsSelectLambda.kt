/*
 * Records a symbol pick by giving the presenter's analytics tracker a TypingSymbolsEvent built
 * from the symbol's category.
 */
package app.symbols.presentation

import app.analytics.events2.TypingSymbolsEvent
import app.symbols.model.Symbols

class AnalyticsSelectLambda(
    private val presenter: SymbolsKeyboardPresenter,
    private val symbol: Symbols,
) {

    suspend operator fun invoke() {
        presenter.analyticsInteractor.setUserSegment(
            TypingSymbolsEvent(symbol.category)
        )
    }
}

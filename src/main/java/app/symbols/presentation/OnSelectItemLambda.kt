/*
 * Puts a picked symbol at the front of the Recent category, or starts that category when the
 * current state has none, and passes the result to the presenter's media data source. It also sets
 * the presenter's justAddedRecentGroup flag, which InitLambda reads when it collects the next
 * list.
 */
package app.symbols.presentation

import app.symbols.model.Symbols
import app.symbols.model.SymbolsCategory
import app.symbols.presentation.SymbolsKeyboardPresenter.Companion.MAX_RECENT_SYMBOLS_SIZE
import app.symbols.presentation.SymbolsKeyboardPresenter.Companion.RECENT_CATEGORY_KEY
import app.symbols.presentation.SymbolsKeyboardPresenter.Companion.RECENT_CATEGORY_UUID
import kotlinx.coroutines.withContext

class OnSelectItemLambda(
    val presenter: SymbolsKeyboardPresenter,
    val symbol: Symbols,
) {

    suspend operator fun invoke() {
        // The whole read and edit runs on the getThemeRepository dispatcher, not on the scope's
        // getTemplateSource dispatcher.
        withContext(presenter.dispatcherProvider.getThemeRepository()) {
            val symbolsInteractor = presenter.symbolsInteractor
            presenter.state.value.symbolsGroupData.groupSymbols.firstOrNull {
                it.header.category == RECENT_CATEGORY_KEY
            }?.also { group ->
                presenter.justAddedRecentGroup = false
                // InitLambda builds every group's items as a MutableList.
                val items = group.items as MutableList<Symbols>

                // Earlier copies of the symbol are dropped; the oldest item goes only if none was dropped
                val removed = items.removeAll {
                    it.value == symbol.value
                }
                // With 30 items and a new symbol, nothing is removed, so the last item goes and
                // the add brings the size back to 30; a repeat pick has already freed a slot.
                if (items.size >= MAX_RECENT_SYMBOLS_SIZE && !removed) {
                    items.removeAt(items.lastIndex)
                }
                // This list belongs to the current state, so the change shows there before any new
                // emission arrives.
                items.add(0, symbol)
                symbolsInteractor.loadItem(
                    SymbolsCategory(
                        uuid = RECENT_CATEGORY_UUID,
                        RECENT_CATEGORY_KEY,
                        ArrayList(items.map { it.value })
                    )
                )
            } ?: SymbolsCategory(
                uuid = RECENT_CATEGORY_UUID,
                RECENT_CATEGORY_KEY,
                arrayListOf(symbol.value)
            ).also {
                // The flag is raised before the data source call, so InitLambda's next collected
                // list takes its just-added branch.
                presenter.justAddedRecentGroup = true

                symbolsInteractor.removeItem(it)
            }
        }
    }
}

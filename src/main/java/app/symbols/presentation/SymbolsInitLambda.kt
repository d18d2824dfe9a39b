/*
 * Collects category lists from the presenter's media data source and rebuilds every group from
 * them, each with a header holding the category name and its converted title. It then replaces the
 * groups in the presenter's state and chooses the recent-group flags from the current state and
 * the justAddedRecentGroup flag.
 */
package app.symbols.presentation

import app.symbols.SymbolsTitleConverter
import app.symbols.model.Symbols
import app.symbols.model.SymbolsHeader
import app.theme.group.ItemGroup
import kotlinx.coroutines.flow.update

class InitLambda(val presenter: SymbolsKeyboardPresenter) {

    suspend operator fun invoke() {
        // Collection lasts until the flow completes or the scope is cancelled, and each emitted
        // list replaces all groups.
        presenter.symbolsInteractor.observeItems().collect { items ->
            val groupedSymbols: ArrayList<ItemGroup<SymbolsHeader, Symbols>> =
                with(presenter.symbolsGroupsConverter) {
                    arrayListOf<ItemGroup<SymbolsHeader, Symbols>>().apply {
                        items.forEach { symbolCategory ->
                            val category = symbolCategory.name
                            // The name is both the header key and each symbol's category, so
                            // OnSelectItemLambda finds the Recent group by name, not by uuid.
                            add(
                                ItemGroup(
                                    SymbolsHeader(
                                        category,
                                        SymbolsTitleConverter.getCategoryTitle(symbolsTitleConverter.context, category)
                                    ),
                                    symbolCategory.items.map {
                                        // This list must stay mutable because OnSelectItemLambda
                                        // edits the Recent items in place.
                                        Symbols(it, category)
                                    }.toMutableList()
                                )
                            )
                        }
                    }
                }
            // Each state gets all flags set explicitly, so earlier flags are not carried over
            when {
                // With no groups yet, as on the first emission, both flags stay false.
                presenter.state.value.symbolsGroupData.groupSymbols.isEmpty() -> presenter.stateFlow.update {
                    it.copy(
                        symbolsGroupData = it.symbolsGroupData.copy(
                            groupSymbols = groupedSymbols,
                            isJustAddedRecentGroup = false,
                            isRefreshRecentGroup = false
                        )
                    )
                }
                // Nothing here clears this flag, so later lists take this branch until a pick in
                // an existing Recent group resets it.
                presenter.justAddedRecentGroup -> presenter.stateFlow.update {
                    it.copy(
                        symbolsGroupData = it.symbolsGroupData.copy(
                            groupSymbols = groupedSymbols,
                            isJustAddedRecentGroup = true,
                            isRefreshRecentGroup = false
                        )
                    )
                }
                else -> presenter.stateFlow.update {
                    // Any other list, such as one that follows a pick in an existing Recent group,
                    // marks the recent group as refreshed.
                    it.copy(
                        symbolsGroupData = it.symbolsGroupData.copy(
                            groupSymbols = groupedSymbols,
                            isJustAddedRecentGroup = false,
                            isRefreshRecentGroup = true
                        )
                    )
                }
            }
        }
    }
}

package app.symbols.presentation

import analytics.interactor.AnalyticsTracker
import app.actions.ExceptionObserver
import app.actions.ExceptionObserver.Companion.createExceptionHandler
import app.locale.ModuleProvider
import app.media.data.MediaDataSource
import app.symbols.SymbolsTitleHolder
import app.symbols.model.Symbols
import app.symbols.model.SymbolsHeader
import app.theme.group.ItemGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the symbols keyboard state. Each action runs as its own coroutine in scope, so actions
 * finish in no fixed order.
 */
class SymbolsKeyboardPresenter internal constructor(
    val dispatcherProvider: ModuleProvider,
    val symbolsInteractor: MediaDataSource,
    val analyticsInteractor: AnalyticsTracker,
    val symbolsGroupsConverter: SymbolsTitleHolder,
    exceptionsEmitter: ExceptionObserver,
) {
    // -- Properties --

    val stateFlow = MutableStateFlow(ViewState())
    val state = stateFlow.asStateFlow()

    /**
     * SupervisorJob stops one failed launch from cancelling the others. Failures go to the handler
     * from the exception observer.
     */
    val scope = CoroutineScope(
        SupervisorJob() +
                dispatcherProvider.getTemplateSource() +
                exceptionsEmitter.createExceptionHandler()
    )
    /**
     * Written when a symbol is selected and read by InitLambda to choose which state flag to
     * raise.
     */
    var justAddedRecentGroup: Boolean = false


    // -- Init --

    fun init() {
        // Each call starts another collector, so calling init twice means every emission is
        // handled twice.
        scope.launch { initLambda()() }
    }

    private fun initLambda() = InitLambda(this)


    // -- Actions --

    /**
     * Save symbol to Recent category and send analytics event on add symbol
     *
     * @param symbol - symbol
     */
    fun onSelectItem(symbol: Symbols) {
        // Saving and analytics are separate launches, so the event is still logged when saving
        // fails.
        scope.launch { onSelectItemLambda(symbol)() }
        scope.launch { analyticsSelectSymbolLambda(symbol)() }
    }

    private fun onSelectItemLambda(symbol: Symbols) = OnSelectItemLambda(this, symbol)

    private fun analyticsSelectSymbolLambda(symbol: Symbols) = AnalyticsSelectLambda(this, symbol)

    // -- Model classes --

    /**
     * ViewState - screen state
     *
     * @param symbolsGroupData - categories list
     */
    data class ViewState(
        val symbolsGroupData: SymbolsGroupData = SymbolsGroupData()
    )

    /**
     * SymbolsGroupData - state for a group of symbols
     *
     * @param groupSymbols - symbols by category
     * @param isJustAddedRecentGroup - first symbol added in the recent group
     * @param isRefreshRecentGroup - recent items updated
     */
    data class SymbolsGroupData(
        val groupSymbols: List<ItemGroup<SymbolsHeader, Symbols>> = listOf(),
        val isJustAddedRecentGroup: Boolean = false,
        val isRefreshRecentGroup: Boolean = false
    )


    // -- Companion object --

    companion object {
        // The recent group is looked up by this header category, not by the uuid.
        const val RECENT_CATEGORY_UUID = "00"
        const val RECENT_CATEGORY_KEY = "Recent"
        // Once the recent group has this many items, adding a new symbol drops the last one.
        const val MAX_RECENT_SYMBOLS_SIZE = 30
    }
}

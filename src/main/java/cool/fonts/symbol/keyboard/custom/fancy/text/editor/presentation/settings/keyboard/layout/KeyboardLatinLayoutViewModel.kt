/*
 * Holds the Latin layout list for the settings screen as a StateFlow of ViewState. At construction
 * it collects the interactor's getAll flow, maps each entry to a LatinLayoutItemUi off the main
 * thread, and replaces items on every distinct emission. choose edits only this in-memory list,
 * and the fragment sets loaded and reads it on pause.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.layout

import analytics.interactor.AnalyticsTracker as AnalyticInteractor
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.provider.DispatcherProvider
import layout.LatinLayoutInteractor as KeyboardLatinLayoutInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mapper.LatinLayoutUiMapper
import settings.ui.LatinLayoutItemUi

class KeyboardLatinLayoutViewModel(
    val dispatcherProvider: DispatcherProvider,
    val analyticInteractor: AnalyticInteractor,
    val keyboardLatinLayoutInteractor: KeyboardLatinLayoutInteractor,
    val latinLayoutUiMapper: LatinLayoutUiMapper,
) :
    ViewModel() {

    /**
     * Setting a value equal to the current one emits nothing, so an unchanged list causes no
     * redraw.
     */
    private val mutableState = MutableStateFlow(ViewState())
    val state = mutableState.asStateFlow()

    /**
     * Public and mutable, and it stays false until the fragment's tap callback sets it.
     */
    var loaded = false

    init {
        viewModelScope.launch(dispatcherProvider.main()) {
            // flowOn moves getAll and the mapping to IO while update runs on main, and
            // collectLatest drops a pending update if a newer list arrives.
            keyboardLatinLayoutInteractor.getAll().distinctUntilChanged()
                .map { latinLayoutList ->
                    latinLayoutList.map { item -> LatinLayoutItemUi(item.id, item.latinLayoutName, item.isEnabled) }
                }
                .flowOn(dispatcherProvider.io())
                .collectLatest { layoutList ->
                    mutableState.update { it.copy(items = layoutList) }
                }
        }
    }

    /** The tapped layout becomes the one enabled (one Latin layout at a time); onPause saves the list. */
    fun choose(item: LatinLayoutItemUi) {
        // For example, ids 1, 2 and 3 with 1 enabled become only 2 enabled after tapping 2, and an
        // unknown id disables all of them.
        mutableState.update { state -> state.copy(items = state.items.map { it.copyWithEnabled(it.id == item.id) }) }
    }

    data class ViewState(
        val items: List<LatinLayoutItemUi> = listOf()
    )
}

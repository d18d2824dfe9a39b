package app.consent

import app.actions.NavigationState
import ads.events.AdPlacementEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivityViewModel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * Waits for the main screen while ads are ready, then follows the billing state
 * and shows the reopen ad when it reports `false`.
 */
internal suspend fun MainActivityViewModel.onAppFlowStarted() {
    g50.h_2.j(
        screenStateFlow.states()
            .map { state ->
                Timber.d("[AdsFlow][Splash] screenState <- $state")
                state
            }
            .filter { it == NavigationState.NavigationMain }
    )
        .filter { adsInteractor.isReady() }
        .flatMapLatest { billingInteractor.getFlow() }
        .flowOn(dispatcherProvider.io())
        .collect { doShowReopenForeground(it) }
}

private suspend fun MainActivityViewModel.doShowReopenForeground(reopen: Boolean) {
    if (!reopen) {
        adsInteractor.onPlacementChanged(AdPlacementEvent.SHOW_REOPEN_APP)
    }
    updateJob?.cancel()
    updateJob = null
}

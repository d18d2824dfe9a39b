/*
 * Handles a tap on the watch-ad button. Without network, it only asks the ads interactor to load
 * with the NO_NETWORK error type. Otherwise it cancels any earlier event collector, starts a new
 * one, shows progress and marks a request as pending before loading an ad. The tap is tracked in
 * both cases.
 */
package app.widget.preview

import ads.events.AdErrorType
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import widget.analytics.WidgetAdTappedEvent

class WatchButtonClickCoroutine(
    private val viewModel: WidgetPreviewViewModel
) {
    suspend operator fun invoke() {
        val adsInteractor = viewModel.adsInteractor
        if (!viewModel.networkInteractor.isEnabled()) {
            adsInteractor.loadAd(AdErrorType.NO_NETWORK)
        } else {
            viewModel.pendingJob?.cancel()
            viewModel.pendingJob = viewModel.viewModelScope.launch(
                viewModel.dispatcherProvider.io()
            ) {
                RewardedEventsCoroutine(viewModel).invoke()
            }
            val stateFlow = viewModel.stateFlow
            while (true) {
                val current = stateFlow.value
                if (stateFlow.compareAndSet(
                        current,
                        current.copy(
                            hasProgress = true
                        )
                    )
                ) break
            }
            // Both flags must be set before loadAd, or the collector would ignore the UserRewarded
            // event for this request.
            viewModel.hasStarted = false
            viewModel.hasPendingRequest = true
            adsInteractor.loadAd(null, "widget")
        }
        viewModel.analyticInteractor.track(WidgetAdTappedEvent())
    }
}

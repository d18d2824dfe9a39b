/*
 * Collects ad events from the ads interactor and applies them to the preview view model.
 * Collection runs until its coroutine is cancelled; WatchButtonClickCoroutine launches it and
 * keeps the job in pendingJob. A reward is acted on only while hasPendingRequest is set, and
 * clearing that flag means one request is rewarded at most once. Loaded hides the progress, Failed
 * forwards its error type, and Displayed reports the video start for the current widget.
 */
package app.widget.preview

import androidx.lifecycle.viewModelScope
import logging.AppLogger
import ads.events.AdEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class RewardedEventsCoroutine(
    private val viewModel: WidgetPreviewViewModel
) {
    class RewardedEventCollector(
        private val viewModel: WidgetPreviewViewModel
    ) : FlowCollector<AdEvent> {
        override suspend fun emit(value: AdEvent) {
            AppLogger.debug("[Widgets][AdsFlow][RewardedEvent] collect $value")
            when (value) {
                is AdEvent.UserRewarded -> {
                    // When launched from WatchButtonClickCoroutine, this cancels the very job
                    // running this collector. The rest of this branch still runs because nothing
                    // here suspends before the launch.
                    viewModel.pendingJob?.cancel()
                    if (viewModel.hasPendingRequest) {
                        viewModel.hasStarted = true
                        viewModel.hasPendingRequest = false
                        val widget = viewModel.state.value.widget
                        if (widget != null) {
                            // This is launched in viewModelScope rather than in the collector's
                            // job, so the cancellation above does not stop it.
                            viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
                                viewModel.onRewardedCompleteShow(widget)
                            }
                        }
                    }
                }

                is AdEvent.Loaded -> {
                    val stateFlow = viewModel.stateFlow
                    while (true) {
                        val current = stateFlow.value
                        if (stateFlow.compareAndSet(
                                current,
                                current.copy(
                                    hasProgress = false
                                )
                            )
                        ) break
                    }
                    viewModel.hasStarted = true
                }

                is AdEvent.Failed -> {
                    viewModel.onRewardedFailed(value.type)
                }

                is AdEvent.Displayed -> {
                    viewModel.hasStarted = true
                    val widget = viewModel.state.value.widget
                    if (widget != null) {
                        widget.name.let { widgetId ->
                            viewModel.viewModelScope.launch {
                                viewModel.onRewardedVideoStarted(widgetId)
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }

    suspend operator fun invoke() {
        viewModel.adsInteractor.getUserIntent()
            .collect(RewardedEventCollector(viewModel))
    }
}

/*
 * Routes each WebView event from the banner dialog into the view model. Load errors close the
 * dialog, while received errors and HTTP auth requests both go to onReceivedError. Page callbacks
 * are turned into a BannerAction and handled by type. Page start and finish times give a load
 * duration that is passed to PageFinishedAction. The body runs inside with(viewModel), so
 * stateFlow, state, sendEvent, analytic and measureStartMillis are view model members.
 * measureStartMillis is the only value carried between events, so OnPageStarted must come before
 * OnPageFinished for the timing to mean anything.
 */
package app.garmelix.dialog

import app.analytics.events.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.dialog.GarmeLixDialogViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.dialog.GarmeLixDialogViewModel.GarmeLixDialogEvent.Close
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.dialog.PageFinishedAction
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLogger
import banner.type.DeepLinkEventParser as EventParser
import ui.focus.wrapSyncError as runCatchingOrDefault
import app.garmelix.BannerAction
import app.garmelix.WebViewEvent
import app.garmelix.WebViewEvent.OnLoadError
import app.garmelix.WebViewEvent.OnPageCallback
import app.garmelix.WebViewEvent.OnPageFinished
import app.garmelix.WebViewEvent.OnPageStarted
import app.garmelix.WebViewEvent.OnReceivedError
import app.garmelix.WebViewEvent.OnReceivedHttpAuthRequest

class DoCollectWebEventsCoroutine(
    val viewModel: GarmeLixDialogViewModel
) {

    /**
     * The OnLoadError and OnPageFinished branches launch their work in viewModelScope on the
     * dispatcher from dispatcherProvider.getThemeRepository(), so invoke returns before that work
     * ends.
     */
    suspend operator fun invoke(event: WebViewEvent) {
        with(viewModel) {
            when (event) {
                is OnLoadError -> {
                    AppLogger.debug("[GarmeLixDialog] onLoadError")
                    // LoadErrorCoroutine sends Close without checking navigationEnabled, unlike
                    // the Close callback handled below.
                    viewModelScope.launch(dispatcherProvider.getThemeRepository()) {
                        LoadErrorCoroutine(viewModel)()
                    }
                }

                is OnReceivedError -> {
                    viewModel.onReceivedError()
                }

                is OnPageCallback -> {
                    val uri = event.uri
                    AppLogger.debug("[GarmeLixDialog] onPageCallback uri=$uri")
                    // A null action leaves the callback only logged, and actions other than Close,
                    // Statistic and BannerId fall into the empty else.
                    val action = BannerAction.fromUri(uri)
                    if (action != null) {
                        AppLogger.debug("[GarmeLixDialog] onPageCallback type=${action.name}")
                        when (action) {
                            BannerAction.Close -> {
                                AppLogger.debug("[GarmeLixDialog] proceed Close")
                                AppLogger.debug(
                                    "[GarmeLixDialog] navigateBack navigationEnabled=" +
                                        stateFlow.value.navigationEnabled
                                )
                                // Clearing navigationEnabled after sending makes repeated Close
                                // callbacks send only one Close.
                                if (stateFlow.value.navigationEnabled) {
                                    sendEvent(viewModelScope, Close)
                                    state.update { it.copy(navigationEnabled = false) }
                                }
                            }

                            BannerAction.Statistic -> {
                                // The same uri is parsed into an event name and a property map,
                                // which are forwarded to analytics as they are.
                                val statistic = EventParser.parse(uri)
                                AppLogger.debug("[GarmeLixDialog] onStatisticEvent $statistic")
                                analytic.track(
                                    AnalyticsEvent(
                                        statistic.eventName,
                                        statistic.eventProperties as Map<String, String>
                                    )
                                )
                            }

                            BannerAction.BannerId -> {
                                // UriSchemeProvider takes the id as the uri text after its last
                                // colon. That call is wrapped with an error message and a fallback
                                // value before the result goes to proceedBannerId.
                                proceedBannerId(
                                    runCatchingOrDefault(
                                        "cannot get bannerId from $uri",
                                        "",
                                        UriSchemeProvider(uri)
                                    )
                                )
                            }

                            else -> {}
                        }
                    }
                }

                is OnPageStarted -> {
                    val url = event.value
                    AppLogger.debug("[GarmeLixDialog] onPageStarted $url")
                    // Stamps the start time that OnPageFinished subtracts; each later
                    // OnPageStarted overwrites it.
                    measureStartMillis = System.currentTimeMillis()
                }

                is OnPageFinished -> {
                    val url = event.value
                    // For example, a start at 1000 ms and a finish at 1350 ms give 350 ms.
                    val elapsedRealtime = System.currentTimeMillis() - measureStartMillis
                    viewModelScope.launch(dispatcherProvider.getThemeRepository()) {
                        PageFinishedAction(url, elapsedRealtime, viewModel).run()
                    }
                }

                is OnReceivedHttpAuthRequest -> {
                    // The auth request is not answered here and is handled the same way as a
                    // received error.
                    viewModel.onReceivedError()
                }
            }
        }
    }
}

/*
 * Turns each web view event into view-model work. Received errors and HTTP auth requests go to
 * onReceivedError. A load error sends NavigateBack, and a finished page runs OnPageFinishedLambda.
 * A page callback URI is parsed into a BannerAction, which drives purchase requests, analytics,
 * link opening, ads and banner id updates. Much of the work is launched in viewModelScope, so emit
 * returns without waiting for it.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import app.analytics.events.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import ui.focus.wrapSyncError
import app.garmelix.BannerAction
import app.garmelix.WebViewEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLogger
import banner.type.DeepLinkEventParser

class PageEventCollector(
    val viewModel: GarmeLixViewModel,
) : FlowCollector<WebViewEvent> {
    override suspend fun emit(
        value: WebViewEvent,
    ) {
        val dispatchers = viewModel.dispatchers
        when (value) {
            is WebViewEvent.OnReceivedError -> viewModel.onReceivedError()

            is WebViewEvent.OnLoadError -> {
                AppLogger.debug("[GarmeLix] onLoadError")
                // Launched in the context from dispatchers.getThemeRepository() rather than
                // awaited, so the collector keeps taking events while NavigateBack is sent.
                viewModel.viewModelScope.launch(dispatchers.getThemeRepository()) {
                    viewModel.sendEvent(this, GarmeLixViewModel.GarmeLixEvent.NavigateBack)
                }
            }

            is WebViewEvent.OnPageFinished -> {
                val url = value.value
                viewModel.viewModelScope.launch(dispatchers.getThemeRepository()) {
                    OnPageFinishedLambda(viewModel, url).invoke(this)
                }
            }

            is WebViewEvent.OnPageStarted -> {
                val url = value.value
                AppLogger.debug("[GarmeLix] onPageStarted $url")
                // Only URLs containing index.html, matched case-sensitively, turn navigation off.
                // Other page starts are only logged.
                if (url.contains("index.html", false)) {
                    viewModel.setNavigationEnabled(false)
                }
            }

            is WebViewEvent.OnPageCallback -> {
                val uri = value.uri
                val state = viewModel.state
                val mutableState = viewModel._state
                AppLogger.debug("[GarmeLix] onPageCallback uri=$uri")
                val message = uri.toString()
                // Checked on the raw string before BannerAction parsing, so onboarding is marked
                // even when fromUri returns null.
                if (message.contains("on_boarding_first_screen_shown", false)) {
                    viewModel.viewModelScope.launch { viewModel.markOnboardingShown() }
                }
                val action = BannerAction.fromUri(uri)
                // A null action ends handling for this callback after the log line above.
                if (action != null) {
                    AppLogger.debug("[GarmeLix] onPageCallback type=" + action.name)
                    when (action) {
                        BannerAction.Close -> {
                            AppLogger.debug("[GarmeLix] proceed Close")
                            viewModel.viewModelScope.launch {
                                viewModel.proceedClose(this)
                            }
                        }

                        BannerAction.GetSubscription -> {
                            // The id is the last path segment. A path of "/buy/weekly" splits into
                            // "", "buy" and "weekly", giving "weekly". A null path or a trailing
                            // slash yields an empty id.
                            val slug = uri.path
                            val pathSegments = (slug ?: "").split("/")
                            val id = pathSegments.last()
                            // hasProgress is set before BuyProductById goes out, so the state
                            // shows progress while the purchase is requested.
                            mutableState.update { it.copy(hasProgress = true) }
                            viewModel.sendEvent(
                                viewModel.viewModelScope,
                                GarmeLixViewModel.GarmeLixEvent.BuyProductById(id),
                            )
                        }

                        BannerAction.Statistic -> {
                            val event = DeepLinkEventParser.parse(uri)
                            AppLogger.debug("[GarmeLix] onStatisticEvent $event")
                            val name = event.eventName
                            @Suppress("UNCHECKED_CAST")
                            var params = event.eventProperties as Map<String, String>
                            // Only banner_shown events get a placement entry, taken from the
                            // current state's placement sourceName. The edit is made on a copy, so
                            // the parsed map is left as it was.
                            if (name == "banner_shown") {
                                params = params.toMutableMap().apply {
                                    put("placement", state.value.placement.sourceName)
                                }
                            }
                            viewModel.analytic.track(AnalyticsEvent(name, params))
                        }

                        // ProductIds callbacks are recognised but do nothing here.
                        BannerAction.ProductIds -> {}

                        BannerAction.OpenLink -> {
                            AppLogger.debug("[GarmeLix] proceed openLink $uri")
                            // The state keeps the full callback URI, not the resolved target.
                            mutableState.update { it.copy(url = uri.toString()) }
                            val scope = viewModel.viewModelScope
                            val link = uri.toString()
                            val path = link.substringAfter("http://callquietly.io/url/open?path=", link)
                            val target = if (path.startsWith("//")) "https:$path" else path
                            viewModel.sendEvent(
                                scope,
                                GarmeLixViewModel.GarmeLixEvent.OpenInBrowser(target),
                            )
                        }

                        BannerAction.ShowAds -> {
                            // Cancelling the previous job first keeps only one showAds call
                            // running, so a repeated ShowAds callback restarts it.
                            viewModel.job?.cancel()
                            viewModel.job = viewModel.viewModelScope.launch(dispatchers.getThemeRepository()) {
                                viewModel.showAds()
                            }
                            // hasProgress doubles as a guard. Rewarded-event collection starts
                            // only when no progress is shown, and the flag is set before the
                            // launch so a following ShowAds callback skips it.
                            if (!state.value.hasProgress) {
                                AppLogger.debug("[GarmeLix] show ads")
                                mutableState.update { it.copy(hasProgress = true) }
                                viewModel.viewModelScope.launch {
                                    GarmeLixStartCollectRewardedEventsCoroutine.start(viewModel)
                                }
                            }
                        }

                        BannerAction.BannerId -> {
                            // GarmeLixSupplier with kind 0 takes the text after the URI's last
                            // colon, so "app:banner:42" gives "42". wrapSyncError receives an
                            // error message and a fallback for when the extraction fails.
                            val bannerData = wrapSyncError(
                                "cannot get bannerId from $uri",
                                "",
                            ) { GarmeLixSupplier(uri, 0)() as String }
                            viewModel.updateUrl(bannerData)
                        }
                    }
                }
            }

            is WebViewEvent.OnReceivedHttpAuthRequest -> viewModel.onReceivedError()
        }
    }
}

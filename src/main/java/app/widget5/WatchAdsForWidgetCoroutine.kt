/*
 * Unlocks a widget by rewarded ads. It checks the network, shows progress, starts collecting ad
 * events and then requests an ad. It works through view model fields it shares with other code:
 * loadJob, firstLaunch, selectedTheme and the state items. Each reward is counted under the key
 * themeId + "/" + name until rewardedCount is reached. At that point the purchase is recorded and
 * the item is marked installed.
 */
package app.widget5

import ads.events.AdErrorType
import ads.events.AdEvent
import androidx.lifecycle.viewModelScope
import app.analytics.event.UnlockedViaRewardEvent
import app.analytics.events5.RewardedVideoStartWatchingEvent
import app.analytics.events5.RewardedVideoWatchedSuccessfullyEvent
import billing2.PremiumProduct
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common.AppPlacementValue
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLogger
import model.MelvoVikInstallItemUi as WidgetItemUi

internal class WatchAdsForWidgetCoroutine(
    private val widgetItem: WidgetItemUi,
    private val viewModel: ThemeSetupWidgetsTabViewModel,
) {

    suspend operator fun invoke() {
        // Without a network, the NO_NETWORK path is triggered and the method returns before
        // progress is shown or a collector is started.
        if (!viewModel.networkInteractor.isEnabled()) {
            viewModel.adsInteractor.loadAd(type = AdErrorType.NO_NETWORK)
            return
        }

        viewModel.state.update { it.copy(hasProgress = true) }
        viewModel.firstLaunch = false
        viewModel.selectedTheme = widgetItem

        // Cancelling the earlier job keeps a single collector of ad events, so one event is never
        // handled twice.
        viewModel.loadJob?.cancel()
        // The collector is launched before loadAd is called at the end of this method.
        viewModel.loadJob = viewModel.viewModelScope.launch(viewModel.dispatcherProvider.getThemeRepository()) {
            viewModel.adsInteractor.getUserIntent().collect { adsEvent ->
                AppLogger.log("[AdsFlow][RewardedEvent] collect $adsEvent")
                when (adsEvent) {
                    is AdEvent.Failed -> {
                        viewModel.onRewardedError(adsEvent.type)
                    }

                    is AdEvent.Loaded -> {
                        // Loaded only hides progress and sets firstLaunch; it does not change
                        // items.
                        viewModel.viewModelScope.launch(viewModel.dispatcherProvider.getThemeRepository()) {
                            viewModel.state.update { it.copy(hasProgress = false) }
                            viewModel.firstLaunch = true
                        }
                    }

                    is AdEvent.UserRewarded -> {
                        // This cancels the collecting job itself. The reward handling below runs
                        // in a separate viewModelScope coroutine, so it still completes.
                        viewModel.loadJob?.cancel()
                        viewModel.firstLaunch = true
                        // With no selected theme, the reward is ignored.
                        val theme = viewModel.selectedTheme ?: return@collect
                        viewModel.viewModelScope.launch(viewModel.dispatcherProvider.getThemeRepository()) {
                            val watched = viewModel.watchRewardedCounterInteractor.incrementWatchedCount(
                                viewModel.themeId + "/" + theme.name,
                                PremiumProduct.MelvoVik
                            )
                            // Number of rewarded videos still needed to unlock the widget
                            val uplockRemain = viewModel.rewardedCount - watched
                            // The logged count equals the watched value returned for this key.
                            viewModel.analyticInteractor.logEvent(
                                RewardedVideoWatchedSuccessfullyEvent(
                                    count = (viewModel.rewardedCount - uplockRemain).toString(),
                                    from = AppPlacementValue.APP_THEMES_WIDGETS.sourceName,
                                    appFonts = null
                                )
                            )
                            // For example, with rewardedCount 3 and watched 1, uplockRemain is 2.
                            // The item's adCount and selectedTheme both become 2, so later
                            // progress tracks the same number.
                            if (uplockRemain > 0) {
                                val widgets = viewModel.state.value.items
                                val updatedWidgets = widgets.map {
                                    if (it.id == theme.id) it.copy(adCount = uplockRemain) else it
                                }
                                viewModel.selectedTheme = theme.copy(adCount = uplockRemain)
                                viewModel.state.update { it.copy(items = updatedWidgets) }
                            } else {
                                // Once enough videos are watched, the item is recorded as
                                // purchased, selectedTheme is cleared and the matching item is
                                // marked installed.
                                viewModel.purchaseInteractor.setInappItemPurchased(itemId = theme.key, inappType = PremiumProduct.MelvoVik)
                                viewModel.analyticInteractor.logEvent(UnlockedViaRewardEvent("themes_widgets", theme.key))
                                viewModel.selectedTheme = null
                                val widgets = viewModel.state.value.items
                                val updatedWidgets = widgets.map {
                                    if (it.id == theme.id) it.copy(isInstalled = true) else it
                                }
                                viewModel.state.update { it.copy(items = updatedWidgets) }
                            }
                        }
                    }

                    is AdEvent.Displayed -> {
                        viewModel.firstLaunch = true
                        val selectedTheme = viewModel.selectedTheme
                        if (selectedTheme != null) {
                            // The start count is the number of the video now playing. For example,
                            // rewardedCount 3 with adCount 2 logs "2".
                            viewModel.analyticInteractor.logEvent(
                                RewardedVideoStartWatchingEvent(
                                    count = (viewModel.rewardedCount - selectedTheme.adCount + 1).toString(),
                                    from = AppPlacementValue.APP_THEMES_WIDGETS.sourceName,
                                    appFonts = null
                                )
                            )
                            // Progress is hidden here only when a theme is selected; otherwise the
                            // Displayed event changes only firstLaunch.
                            viewModel.state.update { it.copy(hasProgress = false) }
                        }
                    }

                    else -> Unit
                }
            }
        }

        // Requests the ad with no error type and the "theme_widget" placement; its results reach
        // the collector started above.
        viewModel.adsInteractor.loadAd(null, "theme_widget")
    }
}

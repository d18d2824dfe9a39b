/*
 * Connects the coins screen to CoinsViewModel. content gets the view model from Koin, feeds its
 * state flow into CoinsScreen, and passes three callback objects that turn taps into view-model
 * work. Back navigation and the daily gift alarm launch coroutines in viewModelScope. Item taps
 * are split by paid or free item and by tier or option; each starts its own handler and then logs
 * a tap analytics event with a slot label.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.coins

import ads.events.AdPlacementEvent
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import app.getcoins.analytics.GetCoinsFreeTappedAnalytics
import app.getcoins.analytics.GetCoinsPurchaseTappedAnalytics
import androidx.compose.runtime.collectAsState
import app.coins.CoinsScreen
import coins2.onDailyGiftTimeAlarm
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.androidx.compose.koinViewModel
import app.coins2.CoinTier
import app.coins2.FreeCoinsOption
import app.coins2.StoreItem

object GetCoinsContent {

    /**
     * collectAsState recomposes CoinsScreen on each new state. The callback objects are created
     * again on every recomposition but hold only the view model.
     */
    val content: @Composable () -> Unit = {
        val viewModel: CoinsViewModel = koinViewModel()
        CoinsScreen(
            uiState = viewModel.stateFlow.collectAsState().value,
            onBackIconClick = NavigateBackReference(viewModel),
            onItemClick = ItemClickReference(viewModel),
            onDailyGiftTimeAlarm = RetryReference(viewModel),
        )
    }

    class NavigateBackReference(private val receiver: CoinsViewModel) : () -> Unit {
        override fun invoke() {
            receiver.viewModelScope.launch {
                // NavigateBack is dispatched before the ad placement change, and both run in one
                // coroutine, so the order is fixed.
                receiver.onEvent(this, CoinsViewModel.Event.NavigateBack)
                receiver.adsInteractor.onPlacementChanged(AdPlacementEvent.GET_COINS_CLOSE)
            }
        }
    }

    class ItemClickReference(private val receiver: CoinsViewModel) : (StoreItem) -> Unit {
        override fun invoke(item: StoreItem) {
            val analyticsInteractor = receiver.analyticInteractor
            when (item) {
                is StoreItem.PaidItem -> {
                    val entry = item.entry
                    when (entry) {
                        CoinTier.AllContent -> {
                            // AllContent runs its handler on the io dispatcher. The other tiers
                            // use viewModelScope's default dispatcher, which is Main.immediate in
                            // AndroidX.
                            receiver.viewModelScope.launch(receiver.dispatcherProvider.io()) {
                                ProcessPaidBannerLambda(
                                    viewModel = receiver,
                                )(this)
                            }
                        }

                        else -> {
                            receiver.viewModelScope.launch {
                                ProcessPaidNoNetworkLambda(
                                    viewModel = receiver,
                                    tier = entry,
                                )(this)
                            }
                        }
                    }
                    // The tap event is logged right after the launch, so it does not wait for the
                    // purchase to finish. Tier1 to Tier4 map to slots "1" to "4", and AllContent
                    // maps to "5".
                    analyticsInteractor.logEvent(
                        event = GetCoinsPurchaseTappedAnalytics(
                            slot = when (entry) {
                                CoinTier.AllContent -> "5"
                                CoinTier.Tier1 -> "1"
                                CoinTier.Tier2 -> "2"
                                CoinTier.Tier3 -> "3"
                                CoinTier.Tier4 -> "4"
                            },
                        ),
                    )
                }

                is StoreItem.FreeItem -> {
                    val entry = item.entry
                    when (entry) {
                        FreeCoinsOption.DailyGift -> {
                            receiver.viewModelScope.launch {
                                RewardDailyLambda(viewModel = receiver)(this)
                            }
                        }

                        FreeCoinsOption.WatchVideo -> {
                            AppLogger.log("[Coins] show ads")
                            receiver.viewModelScope.launch {
                                // ShowAdsLambda is invoked with no scope argument, unlike the
                                // other handlers here, which receive the launched coroutine's
                                // scope.
                                ShowAdsLambda(viewModel = receiver)()
                            }
                        }

                        FreeCoinsOption.RateUs -> {
                            // isProcessing is set before the rate-us screen opens.
                            // GetCoinsFragment.onStart reads and clears it when the user comes
                            // back.
                            receiver.isProcessing = true
                            // Unlike the other free options, this onEvent call runs directly on
                            // the click rather than inside a launched coroutine, with
                            // viewModelScope passed as the scope.
                            receiver.onEvent(
                                receiver.viewModelScope,
                                CoinsViewModel.Event.OpenRateUs,
                            )
                        }

                        FreeCoinsOption.Share -> {
                            receiver.onEvent(receiver.viewModelScope, CoinsViewModel.Event.Share)
                        }
                    }
                    analyticsInteractor.logEvent(
                        event = GetCoinsFreeTappedAnalytics(
                            slot = when (entry) {
                                FreeCoinsOption.DailyGift -> "daily_gift"
                                FreeCoinsOption.WatchVideo -> "watch_video"
                                FreeCoinsOption.RateUs -> "rate_us"
                                FreeCoinsOption.Share -> "share"
                            },
                        ),
                    )
                }

                else -> Unit
            }
        }
    }

    class RetryReference(private val receiver: CoinsViewModel) : () -> Unit {
        override fun invoke() {
            receiver.viewModelScope.launch {
                // The work runs in viewModelScope, so it is not tied to the composable that
                // triggered the alarm.
                receiver.onDailyGiftTimeAlarm()
            }
        }
    }
}

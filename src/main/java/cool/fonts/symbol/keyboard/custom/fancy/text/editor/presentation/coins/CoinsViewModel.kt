/*
 * Backs a coin store screen. It loads the store items off the main thread, tracks the coin balance
 * and purchase status, and switches the daily gift entry between a claimable item and a locked
 * countdown item. All screen data lives in one ViewState flow that is only changed through copy.
 * One-off actions such as navigating back, sharing or showing dialogs go through a buffered event
 * channel instead. Four coroutines start in init, and the daily-gift watcher waits for the item
 * load so that its edits land on the loaded list.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.coins

import androidx.annotation.DrawableRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions.ExceptionObserver
import app.actions.ExceptionObserver.Companion.createExceptionHandler
import coins2.getItems
import app.coins2.CoinTier
import app.coins2.FreeCoinsOption
import app.coins2.StoreItem
import app.data.store.KeyValueStore
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent
import app.locale.ModuleProvider
import app.locale.ResourceProvider
import logging.AppLogger
import app.state.AdHost
import app.state.ScreenController
import app.state.SessionManager
import app.state.Toggleable
import ads.events.AdErrorType
import analytics.interactor.AnalyticsTracker
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

class CoinsViewModel(
    internal val coinsInteractor: ScreenController,
    internal val adsInteractor: AdHost,
    internal val analyticInteractor: AnalyticsTracker,
    internal val dispatcherProvider: ModuleProvider,
    internal val billingInteractor: SessionManager,
    internal val resourceProvider: ResourceProvider,
    internal val garmeLixRepository: KeyValueStore,
    internal val exceptionsEmitter: ExceptionObserver,
    internal val networkInteractor: Toggleable
) : ViewModel(), EventObserver<CoinsViewModel.Event> {

    companion object {}

    sealed interface Event {

        data object Share: Event

        data object OpenRateUs: Event

        data object NavigateBack: Event

        /**
         * Carries the drawable to show and the number of coins granted; the one-argument
         * constructor lets callers give only the count.
         */
        data class ShowCongratulationDialog(
            @get:DrawableRes val iconResId: Int,
            val numberCoins: Int
        ) : Event {
            // Uses the default congratulation icon
            constructor(numberCoins: Int) : this(2131231259, numberCoins)
        }

        data class OpenFullAccessBanner(val bannerType: BannerType): Event

        data class BuyProductById(val value: String) : Event
    }

    /**
     * Balance is kept as display text and reads "0" until the balance flow first emits; items stay
     * empty until getItems returns.
     */
    data class ViewState(
        val balance: String = "0",
        val items: List<StoreItem> = emptyList(),
        val maxCharPrice: String = "",
        val maxCharFree: String = "",
        val hasProgress: Boolean = false,
    )
    /**
     * Events sent here are exposed to the observer through events().
     */
    private val eventsSupervisor = SingleBufferedEvent<Event>()
    override fun events() = eventsSupervisor.events

    internal val _stateFlow = MutableStateFlow(ViewState())
    val stateFlow = _stateFlow.asStateFlow()

    internal var isProcessing = false
    internal var placeholder: Map<String, Int> = emptyMap()
    /**
     * Cancelled by handleRewardedError, so work waiting on a rewarded ad stops when the ad fails.
     */
    internal var pendingJob: Job? = null

    /**
     * These are copied into ViewState once the items finish loading and stay empty strings until
     * then.
     */
    internal var maxCharPrice: String = ""
    internal var maxCharFree: String = ""

    /**
     * Lets callers that lack a CoroutineScope receiver send an event; the extension below emits it
     * on the given scope.
     */
    fun onEvent(scope: CoroutineScope, event: Event) = scope.onEvent(event)

    @JvmName("onEventIn")
    fun CoroutineScope.onEvent(event: Event) {
        eventsSupervisor.sendEvent(this, event)
    }

    init {
        // maxCharPrice and maxCharFree are read only after
        // getItems returns and reflect any values set during loading.
        val itemsJob = viewModelScope.launch {
            // Items load on the provider's dispatcher with a handler built from exceptionsEmitter,
            // and the state update that follows runs back in viewModelScope.
            val items = withContext(dispatcherProvider.getThemeRepository() + exceptionsEmitter.createExceptionHandler()) { getItems() }
            _stateFlow.update {
                it.copy(
                    items = items,
                    maxCharPrice = maxCharPrice,
                    maxCharFree = maxCharFree
                )
            }
        }

        viewModelScope.launch(dispatcherProvider.getThemeRepository()) {
            // collectLatest drops handling of an older value when a newer one arrives; only a true
            // value sends NavigateBack.
            billingInteractor.getFlow().collectLatest { isPurchased ->
                if (isPurchased) onEvent(Event.NavigateBack)
            }
        }

        viewModelScope.launch(dispatcherProvider.getThemeRepository()) {
            // Each balance emission replaces the balance text, so an emission of 120 shows "120".
            coinsInteractor.getBalanceFlow().collect { coin ->
                _stateFlow.update { it.copy(balance = coin.toString()) }
            }
        }

        viewModelScope.launch {
            // Without this join the lock and unlock mapping could run on the empty default list
            // and then be overwritten when the items arrive.
            itemsJob.join()
            coinsInteractor.getDailyGiftAvailableFlow().collect { status ->
                if (status) refreshRewardCounts() else refreshDailyGift()
            }
        }
    }

    /**
     * Each tier has a fixed price label, and any other product id gives an empty string.
     */
    internal fun formatPrice(productId: String): String {
        return when (productId) {
            CoinTier.Tier1.inappId -> "$0.99"
            CoinTier.Tier2.inappId -> "$1.99"
            CoinTier.Tier3.inappId -> "$2.99"
            CoinTier.Tier4.inappId -> "$4.99"
            else -> ""
        }
    }
    internal suspend fun refreshDailyGift() {
        // Локальне оновлення DailyGift → таймер (без мережевих запитів)
        val isClaimed = coinsInteractor.isDailyGiftAvailable()
        // If isDailyGiftAvailable returns true, the list is left unchanged.
        if (isClaimed) return

        val timeLeft = timeUntilNextDailyGift()
        _stateFlow.update { s ->
            s.copy(items = s.items.map { item ->
                if (item is StoreItem.FreeItem && item.entry == FreeCoinsOption.DailyGift) {
                    // Only the DailyGift free item is swapped for a locked item that shows the
                    // remaining time; every other item passes through as is.
                    StoreItem.LockedDailyGiftItem(
                        item.iconResId,
                        resourceProvider.getString(item.entry.titleResId),
                        timeLeft
                    )
                } else {
                    item
                }
            })
        }
    }

    internal suspend fun handleRewardedError(errorType: AdErrorType) {
        AppLogger.log("[Coins] onRewardedError")
        // Progress is cleared before the new ad load, so the screen stops showing a loading state
        // even if that load takes a while.
        _stateFlow.update { it.copy(hasProgress = false) }

        adsInteractor.loadAd(errorType)

        pendingJob?.cancel()
    }



    /**
     * Reverses refreshDailyGift: each locked daily gift item goes back to a claimable FreeItem.
     */
    private suspend fun refreshRewardCounts() {
        val counts = coinsInteractor.getRewards()
        _stateFlow.update { s ->
            s.copy(items = s.items.map { item ->
                if (item is StoreItem.LockedDailyGiftItem) {
                    StoreItem.FreeItem(
                        FreeCoinsOption.DailyGift.iconResId,
                        resourceProvider.getString(FreeCoinsOption.DailyGift.titleResId),
                        "+" + counts[FreeCoinsOption.DailyGift.name],
                        FreeCoinsOption.DailyGift
                    )
                } else {
                    item
                }
            })
        }
    }

    internal suspend fun timeUntilNextDailyGift(): Long {
        val now = System.currentTimeMillis()
        val last = coinsInteractor.getLastDailyGiftTime()
        val oneDay = 24 * 60 * 60 * 1000L
        // If the last gift was ten hours ago, this returns 86,400,000 − 36,000,000 = 50,400,000
        // ms, which is fourteen hours; after more than a day the result is negative.
        return oneDay - (now - last)
    }

}

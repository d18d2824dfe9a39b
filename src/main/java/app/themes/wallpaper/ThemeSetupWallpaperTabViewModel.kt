/*
 * Drives a theme's wallpaper tab: it tracks the theme's wallpaper and whether it is unlocked, and
 * offers three paths: install it when unlocked, pay coins, or watch rewarded ads. The init
 * coroutine combines a billing flow with the theme's family flow and writes the result into one
 * ViewState, which the UI reads through viewState. One-off actions go out as ViewEvent values
 * through a buffered channel. The continuation classes get this ViewModel and use its internal
 * fields, state and events channel. Watched-ad counts are stored under the key themeId + "/" +
 * wallpaper id, which init and getWallpaperKey build the same way.
 */
package app.themes.wallpaper

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.events.AdErrorType
import app.analytics.event.UnlockedViaRewardEvent
import app.analytics.events5.RewardedVideoWatchedSuccessfullyEvent
import app.config.RemoteBitmapProvider
import android.content.Context
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent
import app.locale.ModuleProvider
import app.loader.FontCatalogSource
import app.state.AdHost
import app.state.Exchanger
import app.state.RequestSource
import app.state.ScreenController
import app.state.SessionManager
import app.state.Storage
import app.state.Toggleable
import app.wallpaper.WallpaperSaver
import analytics.interactor.AnalyticsTracker
import billing2.PremiumProduct
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common.AppPlacementValue
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.OpenGetCoinsScreenSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.ContentException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update

class ThemeSetupWallpaperTabViewModel(
    internal val themeId: String,
    internal val dispatchers: ModuleProvider,
    private val themesRepository: FontCatalogSource,
    internal val imageBitmapProvider: RemoteBitmapProvider,
    internal val wallpaperComponent: WallpaperSaver,
    private val billingInteractor: SessionManager,
    internal val purchaseInteractor: RequestSource,
    internal val rewardedVideoInteractor: Storage,
    internal val coinsInteractor: ScreenController,
    internal val networkInteractor: Toggleable,
    internal val analyticInteractor: AnalyticsTracker,
    internal val adsInteractor: AdHost,
    internal val watchRewardedCounterInteractor: Exchanger
) : ViewModel(),
    EventObserver<ThemeSetupWallpaperTabViewModel.ViewEvent> {

    /**
     * Handlers send into this buffer's channel, and the UI collects it through events().
     */
    private val eventBuffer = SingleBufferedEvent<ViewEvent>()

    override fun events(): Flow<ViewEvent> = eventBuffer.events()

    /** The channel the handler classes send one-off events into. */
    internal val events get() = eventBuffer.channel

    /**
     * Internal and mutable so the continuation classes can update it, while the UI only gets the
     * read-only viewState.
     */
    internal val state = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = state.asStateFlow()

    /**
     * Total rewarded videos needed to unlock. It holds 0 until the init coroutine reads it from
     * rewardedVideoInteractor.
     */
    internal var adsRequired: Int = 0

    /**
     * Set to true when an ad finishes loading and in showAdsForWallpaper.
     */
    internal var rewardedAdLoaded: Boolean = true

    /**
     * showAdsForWallpaper cancels whatever job is held here.
     */
    internal var loadJob: Job? = null

    init {
        // Both the count lookup and the flow collection run on the theme-repository dispatcher.
        viewModelScope.launch(dispatchers.getThemeRepository()) {
            adsRequired =
                withContext(dispatchers.getThemeRepository()) { rewardedVideoInteractor.getUnlockContentRewardedVideoCount() }
            val isUnlockedByBuy = billingInteractor.getFlow()
            val theme = themesRepository.getFamily(themeId).filterNotNull()
            // combine reruns this block whenever either flow emits, so purchases and theme changes
            // both refresh the state. filterNotNull skips null families, and collect() keeps this
            // running until viewModelScope is cancelled.
            combine(isUnlockedByBuy, theme) { anyUnlocked, family ->
                val isUnlocked =
                    anyUnlocked || purchaseInteractor.isPurchased(
                        themeId,
                        PremiumProduct.ThemeWallpaper
                    )
                // Remaining ads and coin price are only looked up while the wallpaper is locked
                var adsForWatch = 0
                var coinsPrice = 0
                if (!isUnlocked) {
                    val watchedAdsCount = watchRewardedCounterInteractor.getWatchedCount(
                        key = themeId + "/" + family.id,
                        source = PremiumProduct.ThemeWallpaper,
                    )
                    // For example, 3 required and 1 watched leaves 2 ads to watch.
                    adsForWatch = adsRequired - watchedAdsCount
                    coinsPrice = coinsInteractor.getWallpaperCoinsValue()
                }
                state.update {
                    it.copy(
                        isUnlocked = isUnlocked,
                        wallpaperId = family.id,
                        wallpaperUrl = family.imageUrl,
                        adsForWatch = adsForWatch,
                        coinsPrice = coinsPrice,
                    )
                }
            }.collect()
        }
    }

    /**
     * Before the first state update wallpaperId is null, and Kotlin's string concatenation makes
     * the key end in "/null".
     */
    fun getWallpaperKey(): String {
        return themeId + "/" + viewState.value.wallpaperId
    }

    /**
     * Clears the progress flag and marks the ad as loaded. Then it asks adsInteractor to load an
     * ad for the given error type and cancels the pending loadJob.
     */
    suspend fun showAdsForWallpaper(errorType: AdErrorType) {
        state.update { it.copy(hasProgress = false) }
        if (!rewardedAdLoaded) {
            rewardedAdLoaded = true
        }
        adsInteractor.loadAd(errorType)
        loadJob?.cancel()
    }

    /** The install card: the user picks where the wallpaper goes (setup-mode dialog). */
    fun saveToGallery() {
        viewModelScope.launch { events.send(ViewEvent.OpenSelectWallpaperSetupMode) }
    }

    fun unlockWithCoins() {
        // Runs on the io dispatcher, so the continuation's storage and coin work stays off the
        // main thread.
        viewModelScope.launch(dispatchers.io()) { UnlockWithCoinsContinuation(this@ThemeSetupWallpaperTabViewModel).run() }
    }

    fun watchAds(localContext: Context) {
        viewModelScope.launch { WatchAdsClickedContinuation(this@ThemeSetupWallpaperTabViewModel).run() }
    }

    fun onRewardedAdSuccessLoaded() {
        viewModelScope.launch {
            state.update { it.copy(hasProgress = false) }
            rewardedAdLoaded = true
        }
    }

    /**
     * Uses the count returned by incrementWatchedCount. With 3 required and a returned count of 2,
     * adsForWatch is 1, so the state only shows 1 left. At a count of 3 it reaches 0 and the
     * wallpaper is unlocked.
     */
    fun onRewardedCompleteShow() {
        viewModelScope.launch {
            val themeId = themeId
            val watchedAdsCount = watchRewardedCounterInteractor.incrementWatchedCount(
                key = getWallpaperKey(),
                source = PremiumProduct.ThemeWallpaper,
            )
            val adsForWatch = adsRequired - watchedAdsCount

            // adsRequired - adsForWatch equals the new watched count, so the event reports 2 after
            // the second video.
            analyticInteractor.setUserSegment(
                RewardedVideoWatchedSuccessfullyEvent(
                    count = (adsRequired - adsForWatch).toString(),
                    from = AppPlacementValue.APP_THEMES_WALLPAPERS.sourceName,
                    appFonts = null,
                )
            )
            if (adsForWatch > 0) {
                state.update { it.copy(adsForWatch = adsForWatch) }
                return@launch
            }
            // When no ads remain, the wallpaper is recorded as purchased. isUnlocked is also set
            // directly, so the tab shows it as unlocked without waiting for the combined flows to
            // emit again.
            purchaseInteractor.setInappItemPurchased(itemId = themeId, inappType = PremiumProduct.ThemeWallpaper)
            analyticInteractor.setUserSegment(
                UnlockedViaRewardEvent(
                    type = "themes_wallpapers",
                    contentId = themeId
                )
            )
            state.update {
                it.copy(isUnlocked = true)
            }
        }
    }

    /**
     * The defaults show a locked wallpaper with no id or URL until the first emission from the
     * init coroutine.
     */
    data class ViewState(
        val wallpaperId: String? = null,
        val wallpaperUrl: String? = null,
        val hasProgress: Boolean = false,
        val isUnlocked: Boolean = false,
        val adsForWatch: Int = 0,
        val coinsPrice: Int = 0,
    )

    sealed interface ViewEvent {
        /**
         * With no argument, this shows the "wallpaper set" toast resource.
         */
        data class ShowToastMessage(
            @StringRes
            val messageRes: Int = R.string.toast_set_wallpaper_complete
        ) : ViewEvent

        /**
         * Sent by saveToGallery so the UI asks where to install the wallpaper.
         */
        data object OpenSelectWallpaperSetupMode : ViewEvent

        data class ShowContentError(val exception: ContentException) : ViewEvent

        data class OpenGetCoinsScreen(val source: OpenGetCoinsScreenSource) : ViewEvent
    }
}

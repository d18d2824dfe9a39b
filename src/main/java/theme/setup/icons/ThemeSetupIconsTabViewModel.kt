/*
 * Drives the icon tab of a theme's setup screen: it keeps a ViewState of icon items and sends
 * one-shot Effects to the UI through events(). Init combines the premium flow with the theme's
 * icon covers, and each emission rebuilds the items, the unlock flag and the coin price through
 * loadThemeIcons. User actions install an icon, unlock one icon with a rewarded ad, unlock all
 * icons with coins, or choose which installed app an icon targets. The unlock-by-ad path shares
 * mutable state (selectedIcon, firstLoad, retryJob) with handleEffect, and iconMapCache is shared
 * by every lookup of device apps.
 */
package theme.setup.icons

import analytics.interactor.AnalyticsTracker
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.events.AdErrorType
import ads.events.AdEvent
import iconinstallmodel.RalvaLiaItemUi as AppInfoModel
import app.analytics.event.UnlockedViaCoinsEvent
import app.appinfo.toAppInfoModel
import app.device.DeviceAppsInfoProvider
import app.iconmodel.AppInfo
import app.iconmodel.IconCover
import app.widget.observer.IconWidgetObserver
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent
import app.loader.FontCatalogSource
import app.locale.ModuleProvider
import app.state.AdHost
import app.state.RequestSource
import app.state.ScreenController
import app.state.SessionManager
import app.state.Toggleable
import app.wallpaper.WallpaperProvider
import app.widget3.WidgetProvider
import billing2.PremiumProduct
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.OpenGetCoinsScreenSource
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ThemeSetupIconsTabViewModel(
    private val themeId: String,
    private val dispatcherProvider: ModuleProvider,
    private val themesRepository: FontCatalogSource,
    private val appWidgetProvider: WidgetProvider,
    private val billingInteractor: SessionManager,
    private val purchaseInteractor: RequestSource,
    private val coinsInteractor: ScreenController,
    private val networkInteractor: Toggleable,
    private val adsInteractor: AdHost,
    private val iconCoverComponent: WallpaperProvider,
    private val deviceAppsInfoProvider: DeviceAppsInfoProvider,
    private val iconWidgetObserver: IconWidgetObserver,
    private val analyticInteractor: AnalyticsTracker
) : ViewModel(), EventObserver<ThemeSetupIconsTabViewModel.Effect> {

    /**
     * Attached only to the init collection; a failure there is logged and recorded under the tag
     * themeIcons, and that collection then ends, so later theme or premium changes are no longer
     * applied.
     */
    private val errorHandler = CoroutineExceptionHandler { _, error ->
        timber.log.Timber.e("[Error] got $error")
        analyticInteractor.recordError(error, mapOf("tag" to "themeIcons"))
    }

    /**
     * Effects are sent either by suspending on channel.send from IO coroutines or through
     * sendEvent with viewModelScope.
     */
    private val effects = SingleBufferedEvent<Effect>()
    override fun events() = effects.events

    /**
     * The state starts with placeholders so the list has content before the first combine emission
     * arrives.
     */
    internal val state = MutableStateFlow(
        ViewState(
            items = createIconList()
        )
    )
    val stateFlow: StateFlow<ViewState> = state.asStateFlow()

    /**
     * This stays null until the first loadIconMap call, and is then reused until a forced reload
     * replaces it.
     */
    private var iconMapCache: Map<String, AppInfo>? = null

    // Placeholder items shown until real icons are available
    private fun createIconList(): List<AppInfoModel> {
        // These produce twelve placeholders, indexed 0 through 11.
        return (0 until 12).map { AppInfoModel.placeholder(it) }
    }

    /**
     * This is the collector of ad events for the current unlock attempt; it is cancelled before a
     * new attempt, on reward and on failure.
     */
    private var retryJob: Job? = null
    /**
     * This is the icon waiting for an ad reward; a reward that arrives while it is null is
     * ignored.
     */
    private var selectedIcon: AppInfoModel? = null
    /**
     * This is false only while an unlock-by-ad attempt is pending; handleEffect uses it to decide
     * whether to clear selectedIcon.
     */
    private var firstLoad = true

    init {
        viewModelScope.launch(dispatcherProvider.getThemeRepository() + errorHandler) {
            // combine emits only after both flows have emitted once, then reruns loadThemeIcons on
            // each later change of either. Null icon lists are dropped before that.
            combine(
                billingInteractor.getFlow(),
                themesRepository.observeFontVariants(themeId).filterNotNull()
            ) { premium, icons ->
                loadThemeIcons(premium, icons)
            }.collect()
        }
    }

    sealed interface Effect {
        data class OpenSelectAppForIcon(
            val iconId: String,
            val iconUrl: String,
            val selectedPackage: String?
        ) : Effect

        data class CreateWidget(
            val iconPath: String,
            val description: String,
            val packageName: String
        ) : Effect

        data class OpenGetCoinsScreen(val source: OpenGetCoinsScreenSource) : Effect
        data class ShowAlert(
            @StringRes val titleResId: Int = R.string.icon_cover_title_alert_not_supported_shortcut,
            @StringRes val descriptionResId: Int = R.string.icon_cover_message_alert_not_supported_shortcut,
        ) : Effect
    }

    data class ViewState(
        val items: List<AppInfoModel> = emptyList(),
        val hasProgress: Boolean = false,
        val isUnlocked: Boolean = false,
        val coinsPrice: Int = 0
    )

    // Falls back to a fresh device scan when the cached map has no entry
    suspend fun findAppInfoByPackage(packageName: String): AppInfo? {
        /**
         * For example, with an app installed after the cache was built, the first lookup misses
         * and the second rescans the device and refreshes the cache. Every miss costs a full
         * rescan, and the result is null if the package is absent from both maps.
         */
        return loadIconMap(forceReload = false)[packageName] ?: loadIconMap(true)[packageName]
    }

    /**
     * Called for AdEvent.Failed from the unlock collector. It hides progress, abandons any pending
     * unlock, and passes the error type on to adsInteractor. Run from inside that collector, the
     * cancel also stops that same collector.
     */
    suspend fun handleEffect(effect: AdErrorType) {
        state.update { it.copy(hasProgress = false) }
        if (!firstLoad) {
            firstLoad = true
            selectedIcon = null
        }
        adsInteractor.loadAd(effect)
        retryJob?.cancel()
    }


    /**
     * Pins the icon for its app: as an icon widget where the launcher takes pinned widgets, else
     * as a shortcut; an alert when neither is possible.
     */
    fun launchInstallIconClicked(icon: AppInfoModel) {
        // The install button is disabled while no app matches the icon.
        val appInfo = icon.appInfo ?: return
        viewModelScope.launch(dispatcherProvider.io()) {
            when {
                // Pinning support is checked first, and the observer is notified before the
                // CreateWidget effect is sent.
                appWidgetProvider.isPinSupported() -> {
                    iconWidgetObserver.onIconInstalled(icon.imgPreview, appInfo.label, appInfo.packageName)
                    effects.channel.send(Effect.CreateWidget(icon.imgPreview, appInfo.label, appInfo.packageName))
                }
                // This uses the default not-supported shortcut title and message resources.
                !iconCoverComponent.isReady() -> effects.sendEvent(viewModelScope, Effect.ShowAlert())
                else -> iconCoverComponent.requestWallpaper(appInfo.packageName, appInfo.label, icon.imgPreview)
            }
        }
    }

    /**
     * Unlocks one icon with a rewarded ad (like the icon pack screen): the reward buys the icon
     * as a single theme icon; offline only the no-network message is asked for.
     */
    fun launchUnlockIconClicked(icon: AppInfoModel) {
        viewModelScope.launch {
            // When offline, no progress is shown and no collector is started.
            if (!networkInteractor.isEnabled()) {
                adsInteractor.loadAd(AdErrorType.NO_NETWORK)
                return@launch
            }
            state.update { it.copy(hasProgress = true) }
            // The pending icon is recorded, and any older collector cancelled, before the new
            // collector starts and the ad is requested, so that only one attempt listens.
            firstLoad = false
            selectedIcon = icon
            retryJob?.cancel()
            retryJob = viewModelScope.launch(dispatcherProvider.io()) {
                adsInteractor.getUserIntent().collect { event ->
                    when (event) {
                        is AdEvent.UserRewarded -> {
                            // The reward is dropped if handleEffect or an earlier reward already
                            // cleared the pending icon.
                            val pending = selectedIcon ?: return@collect
                            // On later reloads, loadThemeIcons checks the ThemeSingleIcon ids
                            // listed under the prefix themeId against each cover's styleKey.
                            purchaseInteractor.setInappItemPurchased(itemId = pending.styleId, inappType = PremiumProduct.ThemeSingleIcon)
                            selectedIcon = null
                            // Only the item whose id matches the rewarded icon becomes premium,
                            // and progress is hidden.
                            state.update { s -> s.copy(hasProgress = false, items = s.items.map { if (it.id == pending.id) it.copy(isPremium = true) else it }) }
                            retryJob?.cancel()
                        }
                        is AdEvent.Failed -> handleEffect(event.type)
                        else -> {}
                    }
                }
            }
            // This requests the rewarded ad. Its outcome arrives through getUserIntent in the
            // collector above.
            adsInteractor.loadAd(null, adPlacement = "theme_icon")
        }
    }

    /**
     * Unlocks all the theme's icons with coins (like the wallpaper tab): a short balance opens the
     * get-coins screen instead of spending.
     */
    fun launchUnlockAllClicked() {
        viewModelScope.launch(dispatcherProvider.io()) {
            // The price is 0 once the theme is unlocked, so the balance check then always passes.
            val price = state.value.coinsPrice
            // A null balance counts as 0. For example, a balance of 30 against a price of 50 gives
            // -20 and opens the get-coins screen, while a balance of 50 gives 0 and proceeds.
            if ((coinsInteractor.getBalanceFlow().value ?: 0) - price < 0) {
                effects.channel.send(Effect.OpenGetCoinsScreen(OpenGetCoinsScreenSource.UnlockContentButton))
                return@launch
            }
            // If spending fails, nothing is recorded and no effect is sent.
            if (!coinsInteractor.trySpendCoins(price)) return@launch
            purchaseInteractor.setInappItemPurchased(itemId = themeId, inappType = PremiumProduct.ThemeIcons)
            analyticInteractor.track(UnlockedViaCoinsEvent("themes_icons", themeId))
            // Every item is marked premium at once, rather than waiting for the next
            // loadThemeIcons run.
            state.update { s -> s.copy(isUnlocked = true, items = s.items.map { it.copy(isPremium = true) }) }
        }
    }

    /** Opens the app picker for the icon; its result comes back through launchIconSelected. */
    fun launchSelectAppForIcon(icon: AppInfoModel) {
        // The selected package is null when no installed app matches the icon yet.
        effects.sendEvent(
            viewModelScope,
            Effect.OpenSelectAppForIcon(icon.id, icon.imgPreview, icon.appInfo?.packageName)
        )
    }

    /** The app picked for icon iconId replaces the one matched before; an unknown package changes nothing. */
    fun launchIconSelected(iconId: String, packageName: String) {
        viewModelScope.launch {
            // This goes through findAppInfoByPackage, so a newly installed app triggers a rescan
            // instead of a silent miss.
            val selectedApp = findAppInfoByPackage(packageName) ?: return@launch
            state.update { viewState ->
                viewState.copy(items = viewState.items.map { if (it.id == iconId) it.copy(appInfo = selectedApp) else it })
            }
        }
    }

    // Device apps keyed by package name, cached until a reload is forced
    suspend fun loadIconMap(forceReload: Boolean): Map<String, AppInfo> {
        // A forced reload always rescans and replaces the cache. If packages repeat, associateBy
        // keeps the last app for each package name.
        if (iconMapCache != null && !forceReload)
            return iconMapCache!!
        return deviceAppsInfoProvider
            .provide()
            .associateBy { it.packageName }
            .also { iconMapCache = it }
    }


    private suspend fun loadThemeIcons(
        isPremium: Boolean,
        iconCovers: List<IconCover>
    ) {
        // Premium access or a theme-wide icon purchase unlocks every icon of the theme.
        val isUnlockedTheme =
            isPremium || purchaseInteractor.isPurchased(themeId, PremiumProduct.ThemeIcons)

        // The coin price is only fetched while the theme is locked; otherwise it is 0.
        val coinsPrice = if (!isUnlockedTheme) coinsInteractor.getIconsCoinsValue() else 0
        val iconCoverPackageMap = loadIconMap(false)

        val purchasedIconsSet = purchaseInteractor.getInappIdsByTypeAndPrefix(
            prefix = themeId,
            inappType = PremiumProduct.ThemeSingleIcon
        )

        state.update {
            // Each cover is matched against the device apps and unlocked when the theme is, or
            // when its styleKey was bought singly. Items are sorted by analyticsName, then by id,
            // so ties keep a fixed order. An empty cover list falls back to the twelve
            // placeholders.
            it.copy(
                items = iconCovers
                    .map { iconCover ->
                        iconCover.toAppInfoModel(
                            iconCoverPackageMap,
                            isUnlockedTheme || purchasedIconsSet.contains(iconCover.styleKey)
                        )
                    }
                    .sortedWith(compareBy({ item -> item.analyticsName }, { item -> item.id }))
                    .ifEmpty { createIconList() },
                isUnlocked = isUnlockedTheme,
                coinsPrice = coinsPrice
            )
        }

    }
}

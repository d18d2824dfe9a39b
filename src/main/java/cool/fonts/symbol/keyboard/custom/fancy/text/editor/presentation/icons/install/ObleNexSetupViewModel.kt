/*
 * Runs the setup screen for the one icon pack named by packId. On creation it looks up the pack
 * and decides whether a subscription or a pack purchase unlocks it. It then sets the coin price,
 * fetches the pack's icons and joins them with installed device apps by package name. All screen
 * data lives in state and is replaced through copy-based updates, while one-off navigation and
 * dialogs go out through effects. A second coroutine passes subscription changes to
 * PremiumStateCollector, which rewrites the unlock flags of the items already in state.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install

import analytics.interactor.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import iconinstallmodel.RalvaLiaItemUi as AppInfoModel
import app.appinfo.toAppInfoModel
import app.device.DeviceAppsInfoProvider
import app.iconmodel.AppInfo
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent
import app.loader.FontFamilySource
import app.locale.ModuleProvider
import logging.AppLogger
import ralvalia.RalvaLiaAction
import app.state.AdHost
import app.state.RequestSource
import app.state.ScreenController
import app.state.SessionManager
import app.state.Toggleable
import app.wallpaper.WallpaperProvider
import app.widget.observer.IconWidgetObserver
import app.widget3.WidgetProvider
import ads.events.AdErrorType
import billing2.PremiumProduct
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.OpenGetCoinsScreenSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ObleNexSetupViewModel(
    internal val packId: String,
    @JvmField internal val dispatcherProvider: ModuleProvider,
    internal val appWidgetProvider: WidgetProvider,
    private val billingInteractor: SessionManager,
    internal val purchaseInteractor: RequestSource,
    internal val coinsInteractor: ScreenController,
    internal val networkInteractor: Toggleable,
    internal val adsInteractor: AdHost,
    internal val iconCoverComponent: WallpaperProvider,
    private val iconsRepository: FontFamilySource,
    private val deviceAppsInfoProvider: DeviceAppsInfoProvider,
    internal val iconWidgetObserver: IconWidgetObserver,
    internal val analyticInteractor: AnalyticsTracker,
) : ViewModel(), EventObserver<ObleNexSetupViewModel.UiAction> {

    /**
     * Holds one-off actions, sent through its channel or sendEvent and read by the UI through
     * events().
     */
    internal val effects = SingleBufferedEvent<UiAction>()

    override fun events(): Flow<UiAction> = effects.events()

    /**
     * Starts with twelve placeholder items and hasProgress true, so a loading grid shows until
     * loadIcons replaces them.
     */
    internal val state: MutableStateFlow<ViewState> =
        MutableStateFlow(ViewState(items = createPlaceholderIcons()))

    val stateFlow: StateFlow<ViewState> = state.asStateFlow()

    /**
     * Cancelled by showAd after the ad load is requested.
     */
    internal var updateJob: Job? = null

    internal var pendingIcon: AppInfoModel? = null

    /**
     * Maps device apps by package name. The first loadIconMap call fills it, and later calls reuse
     * it until one passes withClear.
     */
    private var cachedIconMap: Map<String, AppInfo>? = null

    /**
     * Starts true. showAd clears pendingIcon only when this is false, and then sets it back to
     * true.
     */
    internal var initialized = true

    init {
        // If the pack is missing, this sends NavigateBack and returns before any icons load or the
        // price is set.
        viewModelScope.launch(dispatcherProvider.getThemeRepository()) {
            val obleNex = iconsRepository.selectFamily(packId = packId)
            if (obleNex == null) {
                AppLogger.warn("[RalvaLia] cannot find icon pack with id=$packId")
                effects.channel.send(UiAction.NavigateBack)
                return@launch
            }

            // Reads the subscription once here; the collector launched below applies later
            // changes.
            val isPremiumState = billingInteractor.getSubscriptionState().value.isPremium()
            val isPackUnlocked = isPremiumState || purchaseInteractor.isPurchased(packId, PremiumProduct.Icons)
            // Example: a user with neither a subscription nor the pack purchase gets the price
            // from getIconsCoinsValue, and either unlock path gives 0.
            val packCoinsPrice = if (isPackUnlocked) {
                0// Free for premium subscription or premium purchase of icon pack
            } else {
                coinsInteractor.getIconsCoinsValue()
            }
            state.update {
                it.copy(
                    packName = obleNex.name.orEmpty(),
                    isPackUnlocked = isPackUnlocked,
                    packCoinsPrice = packCoinsPrice
                )
            }
            // Runs after the state update because loadIcons reads isPackUnlocked from state when
            // it marks each item.
            loadIcons()
        }

        viewModelScope.launch(dispatcherProvider.getThemeRepository()) {
            // Each Boolean from the billing flow reaches PremiumStateCollector.emit, which
            // recomputes unlock flags on the current items.
            billingInteractor.getFlow().collect(PremiumStateCollector(this@ObleNexSetupViewModel))
        }
    }

    /**
     * Turns progress on, fetches the pack's icons and turns progress off on both paths. A failed
     * fetch sends ShowContentError and leaves the placeholders in place.
     */
    private suspend fun loadIcons() {
        setProgress(true)
        val result = iconsRepository.fetchFamily(packId = packId)
        val packIcons = result.exceptionOrNull()?.let { throwable ->
            effects.channel.send(UiAction.ShowContentError(throwable))
            emptyList<AppInfoModel>()
        } ?: run {
            // Runs only when result holds no exception, because the branch above returns a
            // non-null empty list, so getOrThrow returns the icons here.
            val coverIcons = result.getOrThrow()
            // Uses the cached device app map when one exists, so a reload does not query the
            // device again.
            val iconMap = loadIconMap(withClear = false)
            // Ids of single icons bought from this pack; an icon whose styleKey is among them is
            // unlocked on its own.
            val ownerIconKeys =
                purchaseInteractor.getInappIdsByTypeAndPrefix(packId, PremiumProduct.SingleIcon)
            coverIcons
                .map { icon ->
                    val isUnlocked =
                        billingInteractor.getSubscriptionState().value.isPremium() ||
                                state.value.isPackUnlocked || ownerIconKeys.contains(
                            icon.styleKey
                        )
                    icon.toAppInfoModel(iconMap, isUnlocked)
                }.sortedWith(compareBy<AppInfoModel>({ !it.isUnlocked }, { it.analyticsName }))
        }
        state.update {
            // An empty pack also falls back to the placeholders, so the grid never ends up blank.
            it.copy(items = packIcons.ifEmpty { createPlaceholderIcons() }, hasProgress = false)
        }
    }

    private fun createPlaceholderIcons(): List<AppInfoModel> {
        return (0 until 12).map { AppInfoModel.placeholder(id = it) }
    }

    private fun setProgress(value: Boolean) {
        state.update { it.copy(hasProgress = value) }
    }

    sealed interface UiAction {
        data object NavigateBack : UiAction

        data class ShowContentError(val throwable: Throwable) : UiAction

        data class OpenGetCoinsScreen(val source: OpenGetCoinsScreenSource) : UiAction

        /**
         * Has no fields, so every ShowAlert equals every other; hashCode and toString use the
         * title and message resource ids of the unsupported-shortcut alert.
         */
        class ShowAlert : UiAction {
            override fun equals(other: Any?): Boolean = other is ShowAlert

            override fun hashCode(): Int =
                R.string.icon_cover_title_alert_not_supported_shortcut.hashCode() * 31 +
                        R.string.icon_cover_message_alert_not_supported_shortcut.hashCode()

            override fun toString(): String =
                "ShowAlert" +
                        "(titleResId=${R.string.icon_cover_title_alert_not_supported_shortcut}," +
                        " descriptionResId=${R.string.icon_cover_message_alert_not_supported_shortcut}" +
                        ")"
        }

        data class OpenSelectAppForIcon(
            val iconId: String,
            val iconUrl: String,
            val selectedPackage: String?
        ) : UiAction

        data class CreateWidget(
            val iconPath: String,
            val description: String,
            val packageName: String
        ) : UiAction
    }

    data class ViewState(
        val packName: String = "",
        val items: List<AppInfoModel> = emptyList(),
        val hasProgress: Boolean = true,
        val isPackUnlocked: Boolean = false,
        val packCoinsPrice: Int = 0,
    )

    /**
     * Checks the cached map first and, on a miss, rebuilds it from the device once, so an app
     * installed after caching can still be found.
     */
    internal suspend fun findIconById(iconId: String): AppInfo? {
        return loadIconMap(withClear = false)[iconId] ?: loadIconMap(withClear = true)[iconId]
    }

    /**
     * With withClear false it returns the cache when one exists. With true it queries
     * deviceAppsInfoProvider and replaces the cache. If two apps share a packageName, associateBy
     * keeps the last one.
     */
    internal suspend fun loadIconMap(withClear: Boolean): Map<String, AppInfo> {
        val cached = cachedIconMap
        if (cached != null && !withClear) {
            return cached
        }
        val apps = deviceAppsInfoProvider.provide()
        val map = apps.associateBy { it.packageName }
        cachedIconMap = map
        return map
    }

    /** A row's buttons: install the icon, unlock it with a rewarded ad, or pick its app. */
    internal fun onIconClicked(action: RalvaLiaAction) {
        when (action) {
            is RalvaLiaAction.Install -> {
                // The install button is disabled while no app matches the icon.
                val appInfo = action.item.appInfo ?: return
                // Install work runs on the io dispatcher, off the caller's thread.
                viewModelScope.launch(dispatcherProvider.io()) { installIconClicked(action.item, appInfo) }
            }
            is RalvaLiaAction.Unlock -> viewModelScope.launch { OnUnlockIconClickedAction(this@ObleNexSetupViewModel, action.item)() }
            is RalvaLiaAction.SelectApp -> effects.sendEvent(
                viewModelScope,
                UiAction.OpenSelectAppForIcon(action.item.id, action.item.imgPreview, action.item.appInfo?.packageName)
            )
        }
    }

    /**
     * Turns progress off, asks adsInteractor to load an ad for the given error type, then cancels
     * updateJob if one is set.
     */
    internal suspend fun showAd(adErrorType: AdErrorType) {
        setProgress(false)
        if (!initialized) {
            initialized = true
            pendingIcon = null
        }
        adsInteractor.loadAd(adErrorType)
        updateJob?.cancel()
    }
}

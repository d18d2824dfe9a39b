/*
 * Drives the screen that turns an icon cover into a home-screen widget or shortcut for one app.
 * The cover is loaded from the gateway into LiveData, the target app into a StateFlow, and the
 * label into a plain field. pinIcon checks that both app and label are set and that the pack is
 * owned, then calls createWidget, which tries a pinned widget, then a shortcut request, then an
 * alert. Purchase state is mirrored from a billing flow collected at init, and widget events
 * reported by the OS as not pinned trigger analytics. UI actions leave as Event values through the
 * delegated EffectChannel.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icon_cover.icon_maker

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.observer.ExceptionsEmitter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.provider.DispatcherProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.EffectChannel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.BillingDataSource
import app.wallpaper.WallpaperProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.gateway.IconCoverGateway
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.event.icon.IconAnalyticsEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.interactor.AnalyticsInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import app.iconmodel.AppInfo
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.icon_cover.IconCoverModel
import app.widget.observer.IconWidgetObserver
import app.sdk.widget.OnWidgetPinnedObserver
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.billing.InAppType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseViewModel
import app.widget3.WidgetProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Implements EffectChannel by delegating to singleEventObserver, so every Event sent here goes out
 * through that channel.
 */
class IconCoverMakerViewModel(
    private val params: Parameters,
    application: Application,
    analyticsManager: AnalyticsManager,
    private val appWidgetProvider: WidgetProvider,
    private val iconCoverComponent: WallpaperProvider,
    private val iconCoverGateway: IconCoverGateway,
    private val billingDataSource: BillingDataSource,
    private val singleEventObserver: EffectChannel<IconCoverMakerViewModel.Event>,
    private val dispatcherProvider: DispatcherProvider,
    private val iconWidgetObserver: IconWidgetObserver,
    private val analytic: AnalyticsInteractor,
    internal val exceptionsEmitter: ExceptionsEmitter,
    onWidgetPinnedObserver: OnWidgetPinnedObserver
) : BaseViewModel(application, analyticsManager),
    EffectChannel<IconCoverMakerViewModel.Event> by singleEventObserver {

    sealed class Event {
        data class CreateWidget(val iconPath: String, val description: String, val packageName: String) : Event()

        data class ShowAlert(@StringRes val titleResId: Int, @StringRes val descriptionResId: Int) : Event()

        data class ShowInAppBanner(val categoryId: String, val inAppType: String) : Event()

        data class ToSelectApp(val iconCoverIconId: String, val iconUrl: String, val selectedPackage: String?) : Event()
    }

    data class Parameters(
        val iconCoverIconId: String,
        val iconCoverStyleId: String,
        val premium: Boolean = false
    )

    /**
     * Holds the latest billing state from init and is set to true by onPurchaseResult. While it is
     * false, pinIcon asks billingDataSource.checkPurchase before pinning.
     */
    private var isPurchased: Boolean = false

    private val iconCoverSource = MutableLiveData<IconCoverModel>()

    /**
     * Observers are not notified when a load posts a model equal to the current one.
     */
    val iconCover: LiveData<IconCoverModel> = iconCoverSource.distinctUntilChanged()

    val loading = MutableLiveData<Boolean>()

    /**
     * The target app. It stays null until loadSelectedApp finds one, and while it is null neither
     * pinIcon nor createWidget does anything.
     */
    internal val iconStyleState = MutableStateFlow<AppInfo?>(null)

    /**
     * The widget label. It is seeded from the app's label only while empty, so a name set through
     * updateAppName survives a later app load.
     */
    private var iconText: String = ""

    /**
     * `and` evaluates both sides, and first() on a StateFlow returns its current value at once.
     * For example, text "Mail" with no app gives false.
     */
    private suspend fun isReadyToSave(): Boolean = iconText.isNotEmpty() and (iconStyleState.first() != null)

    /**
     * Passes only events where widgetPinned is false and byOs is true, so the map to byOs that
     * follows yields true for every event.
     */
    private val textFilter: (OnWidgetPinnedObserver.WidgetPinnedEvent) -> Boolean = { event ->
        !event.widgetPinned && event.byOs
    }

    init {
        // Collects on the IO dispatcher. A flow error goes to exceptionsEmitter and ends
        // collection, leaving isPurchased at its last value.
        viewModelScope.launch(dispatcherProvider.io()) {
            billingDataSource.purchaseState().distinctUntilChanged().catch { throwable ->
                exceptionsEmitter.handle(throwable)
            }.collect { purchased ->
                isPurchased = purchased
            }
        }
        // Each event that passes the filter logs analytics for the current cover.
        viewModelScope.launch {
            onWidgetPinnedObserver.observe()
                .filter(textFilter)
                .map { it.byOs }
                .collect {
                    logIconAnalytics()
                }
        }
    }

    /**
     * Returns silently if the cover, the app or the cover's icon path is missing. Otherwise only
     * the first supported route runs.
     */
    internal fun createWidget() {
        val iconCover = iconCover.value ?: return
        val style = iconStyleState.value ?: return

        if (appWidgetProvider.isPinSupported()) {
            val stylePackageName = style.packageName
            val iconPath = iconCover.icon?.path ?: return

            iconWidgetObserver.onIconInstalled(iconPath, iconText, stylePackageName)

            // Sent with the same path, text and package that were passed to onIconInstalled.
            Event.CreateWidget(iconPath, iconText, stylePackageName).sendEvent()
            return
        }

        if (iconCoverComponent.isReady()) {
            // A failed shortcut request goes to exceptionsEmitter instead of crashing the scope.
            viewModelScope.launch(exceptionsEmitter.handler()) {
                // A null icon path ends the coroutine without a request. getOrThrow rethrows a
                // failed result so the scope's handler receives it.
                iconCoverComponent.requestWallpaper(style.packageName, iconText, iconCover.icon?.path ?: return@launch).getOrThrow()
            }
            return
        }

        Event.ShowAlert(
            R.string.icon_cover_title_alert_not_supported_shortcut,
            R.string.icon_cover_message_alert_not_supported_shortcut
        ).sendEvent()
    }

    internal val dispatchers: DispatcherProvider get() = dispatcherProvider

    /** The cover's image, from the icon pack its style names in the CMS content. */
    internal suspend fun loadIconCover() {
        // postValue lets this run off the main thread, and the finally block clears loading even
        // if getIconCover throws.
        loading.postValue(true)
        try {
            // A null result leaves the previously posted cover in place.
            iconCoverGateway.getIconCover(params.iconCoverIconId, params.iconCoverStyleId)?.let { iconCoverSource.postValue(it) }
        } finally {
            loading.postValue(false)
        }
    }

    /** The app the cover is for: the one picked on the select-app screen, else an installed app the cover names. */
    internal suspend fun loadSelectedApp() {
        // A pick wins. Otherwise the first listed package that findApp resolves is used; for
        // example, with packages "a" and "b" where only "b" is installed, "b" is chosen and looked
        // up again below.
        val packageName = selectedPackage
            ?: iconCoverGateway.getIconCover(params.iconCoverIconId, params.iconCoverStyleId)?.packages.orEmpty()
                .firstOrNull { iconCoverGateway.findApp(it) != null }
            ?: return
        val app = iconCoverGateway.findApp(packageName) ?: return
        // A load begun before a pick (or for an earlier pick) ends without overwriting it.
        if (selectedPackage != null && selectedPackage != packageName) return
        iconStyleState.value = app
        if (iconText.isEmpty()) iconText = app.label
    }

    /**
     * Set by onAppSelected before its load starts, so loadSelectedApp reads the new pick.
     */
    private var selectedPackage: String? = null

    internal fun onAppSelected(packageName: String) {
        selectedPackage = packageName
        viewModelScope.launch(exceptionsEmitter.exceptionHandler()) { loadSelectedApp() }
    }

    internal fun selectApp() {
        // Sends an empty icon URL when the cover has no icon path, and a null package when no app
        // is set yet.
        Event.ToSelectApp(params.iconCoverIconId, iconCover.value?.icon?.path.orEmpty(), iconStyleState.value?.packageName).sendEvent()
    }

    internal fun updateAppName(name: String) {
        iconText = name
    }

    /** Pins the cover for the app once it has an app and a name; a locked pack opens its purchase first. */
    internal fun pinIcon() {
        viewModelScope.launch(exceptionsEmitter.exceptionHandler()) {
            if (!isReadyToSave()) return@launch
            // checkPurchase runs only when the mirrored state is false. If the pack is not owned,
            // the banner is shown instead of pinning.
            if (!isPurchased && !billingDataSource.checkPurchase(params.iconCoverStyleId, InAppType.Icons, params.premium)) {
                Event.ShowInAppBanner(params.iconCoverStyleId, InAppType.Icons.name).sendEvent()
                return@launch
            }
            createWidget()
        }
    }

    /**
     * A null or false result leaves the state unchanged and does not pin.
     */
    internal fun onPurchaseResult(purchased: Boolean?) {
        if (purchased == true) {
            isPurchased = true
            pinIcon()
        }
    }

    /**
     * Logs only when the cover has an icon with a name, pairing that name with the cover's iconId.
     */
    internal fun logIconAnalytics()
    {
        val iconCover = iconCover.value ?: return
        val icon = iconCover.icon ?: return
        val name = icon.name ?: return

        analytic.logEvent(IconAnalyticsEvent(name, iconCover.iconId))
    }
}

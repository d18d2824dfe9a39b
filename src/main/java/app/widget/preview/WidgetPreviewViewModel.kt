/*
 * Backs a widget preview sheet: it loads one widget by name into a ViewState held in a StateFlow
 * and sends one-shot UI events through a buffered emitter. onStartPreview must finish before
 * requestPinWidget runs, because pinning reads the widget, the preview items and the placed-widget
 * id from the current state. requestPinWidget either binds the widget to an already placed widget
 * or asks AppWidgetManager to pin a new one. checkLocationPermission asks for coarse location
 * first and then background location, and only starts weather pinning once both are granted.
 * Rewarded-ad unlocking runs in WatchButtonClickCoroutine, and onRewardedFailed resets progress,
 * reloads an ad and cancels pendingJob.
 */
package app.widget.preview

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ads.events.AdErrorType
import ads.events.AdPlacementEvent

import analytics.interactor.AnalyticsTracker
import billing2.PremiumProduct

import app.widgets.data.XAppWidgetBinder

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.OpenGetCoinsScreenSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.receiver.XAppWidgetPinnedResultReceiver

import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent

import app.state.AdHost
import app.state.Exchanger
import app.state.RequestSource
import app.state.ScreenController
import app.state.SessionManager
import app.state.Storage
import app.state.Toggleable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import logging.AppLogger

import app.serializers.ClockLabels

import app.sdk.widget.OnWidgetPinnedObserver

import app.locale.ModuleProvider
import app.locale.ResourceProvider

import app.widget.RemoteViewsRouter

import repository.AdConfig
import app.widget.contract.WidgetRepository

import widget.WidgetSize
import widget.WidgetType

/**
 * Members marked internal are visible across the module; PinWeatherWidgetCoroutine and
 * WatchButtonClickCoroutine are handed this instance.
 */
class WidgetPreviewViewModel(
    internal val dispatcherProvider: ModuleProvider,
    private val billingInteractor: SessionManager,
    internal val adsInteractor: AdHost,
    internal val networkInteractor: Toggleable,
    internal val analyticInteractor: AnalyticsTracker,
    internal val resourceProvider: ResourceProvider,
    internal val widgetRepository: WidgetRepository,
    private val xRemoteViewsFactory: RemoteViewsRouter,
    private val rewardedVideoInteractor: Storage,
    private val onWidgetPinnedObserver: OnWidgetPinnedObserver,
    private val xAppWidgetRepository: AdConfig,
    internal val coinsInteractor: ScreenController,
    internal val purchaseInteractor: RequestSource,
    internal val watchRewardedCounterInteractor: Exchanger,
    private val xAppWidgetBinder: XAppWidgetBinder,
) : ViewModel(), EventObserver<WidgetPreviewViewModel.Event> {

    /**
     * onRewardedFailed only ever sets this to true; it starts out true.
     */
    internal var hasStarted: Boolean = true
    /**
     * Events go out through emitEvent, which needs a CoroutineScope to send on.
     */
    private val eventEmitter = SingleBufferedEvent<Event>()
    /**
     * Only the watch button title is set at creation; everything else keeps the ViewState defaults
     * until onStartPreview updates them.
     */
    internal val stateFlow = MutableStateFlow(
        ViewState(
            watchButtonTitle = resourceProvider.getString(
                R.string.text_one_ad
            )
        )
    )
    val state = stateFlow.asStateFlow()

    override fun events(): Flow<Event> = eventEmitter.events

    /**
     * requestCount is refreshed from the stored rewarded-video count on every onStartPreview, and
     * pendingJob is cancelled, if present, when a rewarded ad fails.
     */
    internal var hasPendingRequest = false
    internal var requestCount = 0
    internal var pendingJob: Job? = null


    /**
     * Checks coarse location and then background location. The first one missing produces a
     * rationale or request event and stops there, so pinning starts only on the path where both
     * are granted.
     */
    fun checkLocationPermission(activity: Activity, size: WidgetSize) {
        val coarseLocationPermissionGranted = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        //check permission
        if (!coarseLocationPermissionGranted) {
            // True means the user has declined before, so the UI should explain first. False means
            // the permission can be requested directly.
            val shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            if (shouldProvideRationale) viewModelScope.emitEvent(
                Event.ShowRequestPermissionRationale(
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
            else viewModelScope.emitEvent(
                Event.RequestLocationPermission(
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        } else {
            // Background location is checked only after coarse location is granted.
            val backLocationGranted = ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            if (backLocationGranted) {
                // Runs on the dispatcher returned by getThemeRepository, not on the main
                // dispatcher.
                viewModelScope.launch(dispatcherProvider.getThemeRepository()) {
                    PinWeatherWidgetCoroutine(activity, this@WidgetPreviewViewModel, size)(this)
                }
            } else {
                val shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )
                if (shouldProvideRationale) viewModelScope.emitEvent(
                    Event.ShowRequestPermissionRationale(
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    )
                )
                else viewModelScope.emitEvent(
                    Event.RequestLocationPermission(
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    )
                )
            }
        }
    }

    /**
     * Defined as a CoroutineScope extension so it works both on viewModelScope and inside launch
     * blocks, which pass their own scope to sendEvent.
     */
    fun CoroutineScope.emitEvent(event: Event) {
        eventEmitter.sendEvent(this, event)
    }

    /**
     * Loads the widget the sheet shows and fills the pager (small, medium and large previews),
     * the buttons (install once unlocked, coins and ads before) and, for free users, the banner.
     * appWidgetId and appWidgetSize name a placed widget to bind instead of pinning a new one.
     */
    fun onStartPreview(xwidgetId: String, appWidgetId: Int, appWidgetSize: String?) {
        viewModelScope.launch {
            // A missing widget ends the coroutine with the state unchanged. A later
            // requestPinWidget then finds widget null and does nothing on either path.
            val widget = widgetRepository.getByName(xwidgetId).first() ?: return@launch
            requestCount = rewardedVideoInteractor.getUnlockContentRewardedVideoCount()
            // Reads the subscription state once and does not keep observing it.
            val isPremium = billingInteractor.getSubscriptionState().value.isPremium()
            // Premium users skip the per-widget purchase lookup.
            val unlocked = isPremium || purchaseInteractor.isPurchased(widget.name, PremiumProduct.XWidget)
            // The order must match WidgetSize ordinals, because requestPinWidget indexes this list
            // with size.ordinal.
            val items = listOf(
                WidgetPreviewUi("-small.webp", widget.smallBackgroundUrl()),
                WidgetPreviewUi("-medium.webp", widget.mediumBackgroundUrl()),
                WidgetPreviewUi("-large.webp", widget.largeBackgroundUrl()),
            )
            // Everything is set in one update, so collectors never see the buttons without the
            // widget.
            stateFlow.update {
                it.copy(
                    items = items,
                    widget = widget,
                    hasActionButton = unlocked,
                    hasGetContentButtons = !unlocked,
                    bannerView = if (isPremium) null else adsInteractor.getAdView(),
                    dummyAppWidgetId = appWidgetId,
                    dummyAppWidgetSize = appWidgetSize,
                    price = coinsInteractor.getWidgetsCoinsValue(),
                )
            }
        }
    }

    /** The watch-ads button: shows a rewarded ad that counts towards unlocking the widget. */
    suspend fun onWatchButtonClick() = WatchButtonClickCoroutine(this)()

    /**
     * The Close event is sent before the ad placement moves to the widgets catalog tab.
     */
    fun onCloseAction() {
        viewModelScope.launch {
            emitEvent(Event.Close)
            adsInteractor.onPlacementChanged(AdPlacementEvent.TAB_CATALOG_WIDGETS)
        }
    }

    /**
     * Clears the spinner, asks for a new ad with the failure type and cancels any pending job.
     */
    internal suspend fun onRewardedFailed(event: AdErrorType) {
        stateFlow.update { state ->
            state.copy(hasProgress = false)
        }
        if (!hasStarted) {
            hasStarted = true
        }
        adsInteractor.loadAd(event)
        pendingJob?.cancel()
    }

    /**
     * Binds to a placed widget when the state holds a nonzero dummy id whose size name equals
     * size.name. Otherwise it pins a new widget. For example, dummy id 42 with a matching size is
     * bound to id 42, while id 0 or a different size name takes the pinning path.
     */
    fun requestPinWidget(context: Context, size: WidgetSize) {
        val appWidgetManager = context.getSystemService(android.appwidget.AppWidgetManager::class.java)
        // A snapshot: later state changes do not reach the coroutines launched below.
        val data = state.value
        val widget = data.widget
        if (widget != null && data.dummyAppWidgetId != 0 && data.dummyAppWidgetSize == size.name) {
            //bind dummy widget
            viewModelScope.launch(dispatcherProvider.getThemeRepository()) {
                val widgetId = data.dummyAppWidgetId
                // The binding is saved before the syncs so that they pick up the new widget for
                // this id.
                xAppWidgetBinder.bindPinned(widgetId, widget.id, data.dummyAppWidgetSize)
                xAppWidgetRepository.syncWidgets()
                xAppWidgetRepository.syncWidget(widgetId)

                // The preview image for the chosen size is hidden in the UI once pinning starts.
                val path = data.items[size.ordinal].previewPath
                emitEvent(Event.Hide(path))
                onWidgetPinnedObserver.emitPinnedId(widgetId)
                // Class.forName throws if providerClassName does not resolve to a loaded class.
                val cls = Class.forName(size.providerClassName)
                val i = Intent(context, cls)
                // An explicit update broadcast to the provider, carrying only this id, makes it
                // redraw the bound widget at once.
                i.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context.sendBroadcast(i)
            }
        } else { //pin as new widget
            // On launchers without pin support, only a warning is logged and no event reaches the
            // UI.
            if (appWidgetManager.isRequestPinAppWidgetSupported) {
                viewModelScope.launch(dispatcherProvider.getThemeRepository()) {
                    val w = data.widget ?: return@launch
                    val componentName = ComponentName(context.packageName, size.providerClassName)
                    // The ids already placed for this provider are saved with the pending entry,
                    // recording the set that existed before the pin request.
                    val widgetIds = appWidgetManager.getAppWidgetIds(componentName).toList()
                    xAppWidgetBinder.savePending(size, w.id, widgetIds)
                    // The preview views passed to the launcher depend on the widget type. Any
                    // other type throws inside the coroutine.
                    val extras = when (w.widgetType) {
                        WidgetType.DigitalClock ->
                            xRemoteViewsFactory.digitalClockRemoteViewsProvider.buildWidgetViewsForItem(
                                w,
                                size
                            )

                        WidgetType.AnalogClock ->
                            xRemoteViewsFactory.analogClockRemoteViewsProvider.buildWidgetViewsForItem(
                                w,
                                size
                            )

                        WidgetType.Weather ->
                            xRemoteViewsFactory.weatherRemoteViewsProvider.buildWidgetViewsForItem(w, size)

                        WidgetType.XPanel -> xRemoteViewsFactory.xPanelRemoteViewsProvider.buildWidgetViewsForItem(
                            w,
                            size
                        )

                        else -> throw Exception("[Widgets] unknown xWidget type from id=${w.id}")
                    }
                    // The receiver gets the widget id and size name as extras once the launcher
                    // reports the pin result.
                    val pinnedIntent = Intent(context, XAppWidgetPinnedResultReceiver::class.java)
                    pinnedIntent.putExtra("xwidget_id", w.id)
                    pinnedIntent.putExtra(
                        "xwidget_size",
                        size.name
                    )
                    // Because the request code is fixed and FLAG_UPDATE_CURRENT is set, each new
                    // request reuses one PendingIntent and replaces its extras. FLAG_MUTABLE lets
                    // the system add its own extras when it fires.
                    val pinnedIntentHash = 8101
                    val pendingIntent = PendingIntent.getBroadcast(
                        context, pinnedIntentHash, pinnedIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    )
                    AppLogger.info("[Widgets] requestPinAppWidget ${w.id} with size ${size.name}")
                    // Hide is emitted before the system pin dialog is requested.
                    val path = data.items[size.ordinal].previewPath
                    emitEvent(Event.Hide(path))
                    appWidgetManager.requestPinAppWidget(
                        componentName,
                        extras,
                        pendingIntent
                    )
                }
            } else AppLogger.warn("[Widgets] requestPinAppWidget Not Supported!")
        }
    }

    companion object {
    }

    /**
     * One-shot instructions for the UI: hide a preview, handle location permission, close, or open
     * the coins screen from a source.
     */
    sealed interface Event {
        data class Hide(val previewPath: String) : Event

        data class RequestLocationPermission(val permission: String) : Event
        data class ShowRequestPermissionRationale(val permission: String) : Event
        data object ShowLocationDisabledWarning : Event
        data object Close : Event
        data class OpenGetCoins(val source: OpenGetCoinsScreenSource) : Event
    }

    /**
     * A dummyAppWidgetId of 0 means no placed widget was passed in, which forces requestPinWidget
     * to pin a new widget.
     */
    data class ViewState(
        val items: List<WidgetPreviewUi> = emptyList(),
        val bannerView: View? = null,
        val hasActionButton: Boolean = false,
        val hasGetContentButtons: Boolean = false,
        val widget: ClockLabels? = null,
        val watchButtonTitle: String = "",
        val hasProgress: Boolean = false,
        val dummyAppWidgetId: Int = 0,
        val dummyAppWidgetSize: String? = null,
        val price: Int = 0,
    )

}

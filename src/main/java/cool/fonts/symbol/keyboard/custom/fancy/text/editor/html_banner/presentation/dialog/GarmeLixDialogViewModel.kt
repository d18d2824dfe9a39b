/*
 * Drives a WebView banner dialog. On creation it builds the banner's local asset URL from
 * bannerType. If the banner is enabled, it puts that URL in state and sends LoadUrl; otherwise it
 * sends Close. WebView events, injected data, errors and page timings come back through the public
 * methods and helper classes. These share the writable state flow and the events buffer. The view
 * reads ViewState from stateFlow and receives one-off events through events().
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.dialog

import analytics.interactor.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import banner.type.getPathSegment as toId
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import app.locale.ModuleProvider
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent
import app.actions.ExceptionObserver
import app.banner3.GarmeLixController
import app.banner3.UrlUtils
import app.garmelix.dialog.DoCollectWebEventsCoroutine
import app.garmelix.dialog.InjectDataCoroutine
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.dao.ContentDao
import webview.event.WebViewEventSource

class GarmeLixDialogViewModel internal constructor(
    val bannerType: BannerType,
    val dispatcherProvider: ModuleProvider,
    val garmeLixInteractor: GarmeLixController,
    val appendLocaleToUrlUseCase: UrlUtils,
    val webViewEventInteractor: WebViewEventSource,
    val analytic: AnalyticsTracker,
    val appPreferenceStorage: ContentDao,
    val exceptionsEmitter: ExceptionObserver
) : ViewModel(), EventObserver<GarmeLixDialogViewModel.GarmeLixDialogEvent> {

    var measureStartMillis = -1L
    /**
     * Buffer for one-off view events; events() exposes its stream, as EventObserver requires.
     */
    val events = SingleBufferedEvent<GarmeLixDialogEvent>()

    override fun events() = events.events

    /**
     * Writable state that the helpers also change, for example PageFinishedAction. It starts with
     * no URL, a load time of zero, an empty banner id and navigation enabled.
     */
    val state = MutableStateFlow(
        ViewState(
            url = null,
            measureBannerLoadTimeInMillis = 0,
            bannerId = "",
            isEnableDevelopFeatures = false,
            renderingCompleted = false,
            navigationEnabled = true
        )
    )
    val stateFlow = state.asStateFlow()

    fun onReceivedError() {
        AppLogger.log("[GarmeLixDialog] onReceivedError")
        viewModelScope.launch(dispatcherProvider.getThemeRepository()) {
            // The receiver is viewModelScope itself rather than this coroutine's own scope, so the
            // event is bound to the ViewModel's lifetime.
            viewModelScope.sendEvent(GarmeLixDialogEvent.Close)
        }
    }

    fun proceedBannerId(bannerId: String) {
        // The id is stored first, so the debug info sent below belongs to state that already holds
        // it.
        state.update {
            it.copy(bannerId = bannerId)
        }
        if (stateFlow.value.isEnableDevelopFeatures) {
            viewModelScope.launch {
                // Reads the time stored by PageFinishedAction. For example, 1234 gives
                // UpdateDebugInfo(bannerId, "1234 ms").
                val measureTime = stateFlow.value.measureBannerLoadTimeInMillis
                val time = withContext(dispatcherProvider.getThemeRepository()) {
                    formatMilliseconds(measureTime)
                }
                sendEvent(GarmeLixDialogEvent.UpdateDebugInfo(bannerId, time))
            }
        }
    }

    init {
        viewModelScope.launch(dispatcherProvider.getThemeRepository()) {
            val enabled = appPreferenceStorage.getAlwaysShowBannerInfoEnabled()
            state.update { it.copy(isEnableDevelopFeatures = false) }
        }
        // WebView events are logged and handled; collection stops when viewModelScope is cancelled.
        webViewEventInteractor.getEvents()
            .onEach { event ->
                AppLogger.log("[GarmeLixDialog] onWebViewEvent $event")
                // Each event gets a new DoCollectWebEventsCoroutine bound to this ViewModel.
                // onEach handles events one at a time, in the order they arrive.
                DoCollectWebEventsCoroutine(this@GarmeLixDialogViewModel)(event)
            }
            .launchIn(viewModelScope)

        AppLogger.log("[GarmeLixDialog] onOpenBanner $bannerType")

        viewModelScope.launch(dispatcherProvider.getThemeRepository()) {
            // The banner loads only when getBoolean gives an explicit true and the id is not
            // empty. False, null or an empty id closes the dialog.
            if (garmeLixInteractor.garmeLixRepository.getBoolean(bannerType.toId()) == true && bannerType.toId().isNotEmpty()) {
                // Banner assets are served from the WebView asset loader domain
                val bannerUrl = "https://appassets.androidplatform.net/banners/" + bannerType.toId() + "/index.html"
                // For id x, the path ends in banners/x/index.html before appendLanguageQuery
                // processes it.
                val builtUrl = appendLocaleToUrlUseCase.appendLanguageQuery(bannerUrl)
                // The URL reaches state before LoadUrl is sent, so both carry the same value. This
                // block runs in the getTemplateSource() context, while Close below is sent from
                // the outer one.
                withContext(dispatcherProvider.getTemplateSource()) {
                    AppLogger.log("[GarmeLixDialog] Reduce url = $builtUrl")
                    state.update { it.copy(url = builtUrl) }
                    sendEvent(GarmeLixDialogEvent.LoadUrl(builtUrl))
                }
            } else {
                sendEvent(GarmeLixDialogEvent.Close)
            }
        }
        measureStartMillis = -1
    }

    /**
     * Data the banner page hands over through InjectDataInterface; read off the main thread.
     */
    fun onWebViewInjectData(data: String) {
        viewModelScope.launch(dispatcherProvider.getThemeRepository()) {
            // InjectDataCoroutine receives this ViewModel together with the raw payload.
            InjectDataCoroutine(this@GarmeLixDialogViewModel, data)()
        }
    }

    /**
     * Lets callers that hold only a scope emit events; it forwards to the extension below.
     */
    fun sendEvent(scope: CoroutineScope, event: GarmeLixDialogEvent) = scope.sendEvent(event)

    /**
     * On the JVM both overloads compile to (CoroutineScope, event), so this name keeps their
     * signatures apart.
     */
    @JvmName("sendEventIn")
    fun CoroutineScope.sendEvent(event: GarmeLixDialogEvent) {
        events.sendEvent(this, event)
    }

    /**
     * Locale.US keeps the number format fixed whatever the device locale; 250 becomes "250 ms".
     */
    internal fun formatMilliseconds(millis: Long): String =
        String.format(Locale.US, "%d ms", millis)

    sealed interface GarmeLixDialogEvent {

        data object Close : GarmeLixDialogEvent

        data class LoadUrl(val value: String) : GarmeLixDialogEvent

        data class UpdateDebugInfo(
            val bannerId: String,
            val measureTime: String
        ) : GarmeLixDialogEvent
    }

    /**
     * Immutable snapshot; each change is a copy applied inside state.update, which replaces the
     * whole value atomically.
     */
    data class ViewState(
        val url: String?,
        val measureBannerLoadTimeInMillis: Long,
        val bannerId: String,
        val isEnableDevelopFeatures: Boolean,
        val hasProgress: Boolean = false,
        val renderingCompleted: Boolean,
        val injectDataSource: Any? = null,
        val navigationEnabled: Boolean
    )
}

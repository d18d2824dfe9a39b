/*
 * Holds the state and one-shot commands for a full-screen HTML banner shown in a WebView. One
 * MutableStateFlow of ViewState carries the URL, banner type, injected payload and flags, and
 * every write to it uses a compareAndSet retry loop. Commands for the screen, such as loading a
 * URL, running a JavaScript snippet or navigating, go into a SingleBufferedEvent host and are read
 * through events(). reduceUrl builds and loads the page, and injectData builds a payload for the
 * current banner type and sends its script. The stored payload is what getItemCount reads.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common.AppPlacementValue
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType

import kotlinx.coroutines.Job

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import app.garmelix.GarmeLixPayload
import app.garmelix.UnlockResult

import app.billing.ProductInfo
import billing2.ProductBriefDetails

import app.locale.ModuleProvider
import app.locale.ResourceProvider

import app.banner3.GarmeLixController
import app.banner3.UrlUtils

import webview.event.WebViewEventSource
import analytics.interactor.AnalyticsTracker

import app.state.SessionManager
import app.state.AdHost
import app.state.Storage
import app.state.RequestSource
import app.state.ScreenController

import app.dao.ContentDao
import app.actions.ExceptionObserver
import callback.InputProcessor
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent

import ads.events.AdErrorType
import banner2.BannerListener

import logging.AppLogger

/**
 * Implements EventObserver so a screen can collect events(). The constructor dependencies are
 * internal, which lets same-module code such as CollectStateCoroutine, given this instance, use
 * them.
 */
class GarmeLixViewModel internal constructor(
    internal val dispatchers: ModuleProvider,
    internal val garmeLixInteractor: GarmeLixController,
    internal val appendLocaleToUrlUseCase: UrlUtils,
    internal val webViewEventInteractor: WebViewEventSource,
    internal val analytic: AnalyticsTracker,
    internal val billingInteractor: SessionManager,
    internal val adsInteractor: AdHost,
    internal val appPreferenceStorage: ContentDao,
    internal val exceptionsEmitter: ExceptionObserver,
    internal val resourceProvider: ResourceProvider,
    internal val rewardedVideoInteractor: Storage,
    internal val purchaseInteractor: RequestSource,
    internal val markOnboardingShown: InputProcessor,
    internal val coinsInteractor: ScreenController
) : ViewModel(), EventObserver<GarmeLixViewModel.GarmeLixEvent> {

    /**
     * The starting state has no URL, BannerType.Empty, placement UNKNOWN and no payload, and
     * navigation is enabled.
     */
    internal val _state = MutableStateFlow(
        ViewState(
            url = null,
            measureBannerLoadTimeInMillis = 0,
            bannerId = "",
            isEnableDevelopFeatures = false,
            isViewClosedByUser = false,
            bannerType = BannerType.Empty,
            placement = AppPlacementValue.UNKNOWN,
            hasProgress = false,
            renderingCompleted = false,
            injectDataSource = null,
            isToolbarVisible = false,
            toolbarTitle = "",
            navigationEnabled = true
        )
    )

    /**
     * Read-only view for observers; all writes go through _state.
     */
    val state = _state.asStateFlow()

    /**
     * Buffers one-shot commands for the screen; the sendEvent overloads push into it with a given
     * scope.
     */
    private val eventHost = SingleBufferedEvent<GarmeLixEvent>()

    internal var bannerListener: BannerListener? = null
    /**
     * Cancelled by onRewardedError after an ad error; the safe call allows it never to have been
     * set.
     */
    internal var job: Job? = null

    init {
        viewModelScope.launch(dispatchers.getThemeRepository()) {
            AppLogger.log("[GarmeLix] viewModel init - initial loading")
            // Read, copy and compareAndSet: if another writer changed the value in between, the
            // swap fails and the loop retries on the fresh value, so no concurrent update is
            // overwritten. Every state write in this class follows this pattern.
            do {
                val currentValue = _state.value
                val newValue = currentValue.copy(
                    renderingCompleted = false
                )
            } while (!_state.compareAndSet(currentValue, newValue))
        }

        viewModelScope.launch(dispatchers.getThemeRepository()) {
            AppLogger.log("[GarmeLix] viewModel init - pending check")
            // Each time the repository emits a non-empty list, the page is asked to hand back its
            // inject data; an empty list sends nothing.
            garmeLixInteractor.garmeLixRepository.getAll().collectLatest {
                AppLogger.log("[GarmeLix] pending check has data? ${it.isNotEmpty()}")
                if (it.isNotEmpty()) {
                    sendEvent(GarmeLixEvent.GetInjectDataWebView())
                }
            }
        }

        // The page's WebView events (page started/finished, callbacks, errors) drive the banner.
        viewModelScope.launch {
            CollectStateCoroutine(this@GarmeLixViewModel).run()
        }

        viewModelScope.launch {
            AppLogger.log("[GarmeLix] viewModel init - collecting state")
            // Only logs. A StateFlow skips values equal to the previous one, so only real changes
            // are printed.
            _state.collectLatest {
                AppLogger.log("[GarmeLix] viewModel state changed: $it")
            }
        }
    }


    override fun events(): Flow<GarmeLixEvent> {
        return eventHost.events
    }

    /**
     * Entry point for callers that hold a scope but are not inside one as receiver; it delegates
     * to the extension below.
     */
    fun sendEvent(scope: CoroutineScope, event: GarmeLixEvent) = scope.sendEvent(event)

    /**
     * Both overloads compile to sendEvent(CoroutineScope, GarmeLixEvent) on the JVM, so this one
     * needs a different JVM name to avoid a signature clash.
     */
    @JvmName("sendEventIn")
    fun CoroutineScope.sendEvent(event: GarmeLixEvent) {
        eventHost.sendEvent(this, event)
    }


    internal suspend fun injectData(
        productDetails: List<ProductBriefDetails>,
        bannersData: List<ProductInfo>
    ) {
        AppLogger.log("[GarmeLix] injectData (${_state.value.bannerType.type}) productDetails=$productDetails, bannersData=$bannersData")
        // Internal banners get an InternalPayload built around one product plus rewarded-video
        // counts. Every other banner type gets a CommonPayload with both full lists.
        val payload: GarmeLixPayload = when (val bannerType = _state.value.bannerType) {
            is BannerType.Internal -> {
                // first() throws on an empty productDetails list, and the first { } below throws
                // if no ProductInfo has a matching productId.
                val rewardDetails = productDetails.first()
                val productInfo = bannersData.first { it.productId == rewardDetails.productId }
                val contentType = bannerType.contentType
                val requiredRewardedVideoNumber =
                    rewardedVideoInteractor.getUnlockContentRewardedVideoCount()
                val leftRewardedVideoCount = rewardedVideoInteractor.getLeftUnlockContentUnitRewardedVideoCount()

                GarmeLixPayload.InternalPayload(
                    rewardDetails,
                    productInfo,
                    contentType,
                    requiredRewardedVideoNumber,
                    leftRewardedVideoCount
                )
            }

            else ->
                GarmeLixPayload.CommonPayload(
                    productDetails,
                    bannersData
                )
        }

        AppLogger.log("[GarmeLix] ready to inject $payload")

        // The payload's script is queued for the page before the payload is stored in state.
        viewModelScope.sendEvent(
            GarmeLixEvent.InjectWebView(payload.buildScript())
        )

        // Storing the payload is what lets getItemCount derive the current step.
        do {
            val currentValue = _state.value
            val newValue = currentValue.copy(injectDataSource = payload)
        } while (!_state.compareAndSet(currentValue, newValue))
    }

    internal fun reduceUrl() {
        // The page path comes from the banner type's folderName under the app-asset host;
        // appendLanguageQuery then adds the language query.
        val url = "https://appassets.androidplatform.net/assets/${_state.value.bannerType.folderName}/index.html"
        val substitutedUrl = appendLocaleToUrlUseCase.appendLanguageQuery(url)
        AppLogger.log("[GarmeLix] reduce url = $substitutedUrl")
        // The URL is stored before LoadUrl is emitted, so state.url already matches the page being
        // loaded when onReceivedError checks it.
        do {
            val currentValue = _state.value
            val newValue = currentValue.copy(url = substitutedUrl)
        } while (!_state.compareAndSet(currentValue, newValue))
        viewModelScope.sendEvent(GarmeLixEvent.LoadUrl(substitutedUrl))
    }

    fun navigateBack() {
        AppLogger.log("[GarmeLix] navigateBack navigationEnabled=${_state.value.navigationEnabled}")
        // With navigationEnabled false, the back request is ignored. Otherwise Internal banners go
        // to the main screen and all other types simply go back.
        val shouldNavigateToMainScreen = _state.value.navigationEnabled
        if (shouldNavigateToMainScreen) {
            viewModelScope.launch {
                when (_state.value.bannerType) {
                    is BannerType.Internal -> sendEvent(GarmeLixEvent.NavigateToMainScreen)
                    else -> sendEvent(GarmeLixEvent.NavigateBack)
                }
            }
        }
    }

    fun updateUrl(bannerId: String) {
        do {
            val currentValue = _state.value
            val newValue = currentValue.copy(bannerId = bannerId)
        } while (!_state.compareAndSet(currentValue, newValue))

        // Debug info is only sent with develop features on. It pairs the new bannerId with the
        // current measured time as text.
        if (_state.value.isEnableDevelopFeatures) {
            viewModelScope.launch {
                sendEvent(
                    GarmeLixEvent.UpdateDebugInfo(
                        bannerId,
                        _state.value.measureBannerLoadTimeInMillis.toString()
                    )
                )
            }
        }
    }


    fun updateLoadTime() {
        if (_state.value.isEnableDevelopFeatures) {
            // The field is read as a start timestamp and replaced with the elapsed time. For
            // example, a stored 10,000 and a current time of 10,750 store 750. Nothing happens
            // unless develop features are on.
            val measureTime =
                System.currentTimeMillis() - _state.value.measureBannerLoadTimeInMillis
            do {
                val currentValue = _state.value
                val newValue = currentValue.copy(measureBannerLoadTimeInMillis = measureTime)
            } while (!_state.compareAndSet(currentValue, newValue))
        }
    }

    fun onReceivedError() {
        AppLogger.log("[GarmeLix] onReceivedError")
        // Errors on links opened from inside the banner are ignored
        if (_state.value.url?.startsWith("http://callquietly.io/url/open?path=") == true) {
            return
        }

        // Any other load error closes the screen, and the event is sent on the dispatcher from
        // getThemeRepository.
        viewModelScope.launch(dispatchers.getThemeRepository()) {
            sendEvent(GarmeLixEvent.NavigateBack)
        }
    }

    suspend fun onRewardedError(errorType: AdErrorType) {
        AppLogger.log("[GarmeLix] onRewardedError $errorType")
        // Progress is cleared first, then a new ad is requested for this error type, and only then
        // is the running job cancelled.
        do {
            val currentState = _state.value
            val newState = currentState.copy(
                hasProgress = false,
            )
        } while (!_state.compareAndSet(currentState, newState))

        adsInteractor.loadAd(errorType)

        job?.cancel()
    }

    fun getItemCount(): Int {
        return when (val state = _state.value.injectDataSource) {
            is GarmeLixPayload.InternalPayload -> {
                // For example, with 3 required videos and 2 left the step is 3 - 2 + 1 = 2; with
                // all 3 left it is 1. Without an InternalPayload the count is 0.
                val step = (state.requiredRewardedVideoNumber - state.leftRewardedVideoCount) + 1
                step
            }

            else -> 0
        }
    }

    fun setNavigationEnabled(value: Boolean) {
        do {
            val currentState = _state.value
            val newState = currentState.copy(
                isToolbarVisible = value
            )
        } while (!_state.compareAndSet(currentState, newState))
    }

    companion object {}

    /**
     * An immutable snapshot; every change makes a copy so the StateFlow sees a new value.
     */
    data class ViewState(
        val url: String?,
        val measureBannerLoadTimeInMillis: Long,
        val bannerId: String,
        val isEnableDevelopFeatures: Boolean,
        val isViewClosedByUser: Boolean,
        val bannerType: BannerType,
        val placement: AppPlacementValue,
        val hasProgress: Boolean,
        val renderingCompleted: Boolean,
        val injectDataSource: GarmeLixPayload?,
        val isToolbarVisible: Boolean,
        val toolbarTitle: String,
        val navigationEnabled: Boolean
    )

    /**
     * Commands for the screen. The defaults that start with javascript: are snippets for the
     * WebView to run in the page.
     */
    sealed interface GarmeLixEvent {

        data class LoadUrl(val value: String) : GarmeLixEvent

        /**
         * Asks the page to pass its injectdata object, serialised with JSON.stringify, to
         * InjectDataInterface.onInjectData.
         */
        data class GetInjectDataWebView(
            val value: String = "javascript:InjectDataInterface.onInjectData(JSON.stringify(injectdata)); "
        ) : GarmeLixEvent

        data class BannerUpdate(
            val value: String = "javascript:updateTextElements(); "
        ) : GarmeLixEvent

        data class BannerReadyShow(
            val value: String = "javascript:startPlayback(false);"
        ) : GarmeLixEvent

        data class InjectWebView(val value: String) : GarmeLixEvent

        data object InnerBack : GarmeLixEvent

        data object PrepareNotificationChannel : GarmeLixEvent

        data class ShowErrorMessage(val message: String) : GarmeLixEvent

        data class UpdateDebugInfo(val bannerId: String, val measureTime: String) : GarmeLixEvent

        data object NavigateBack : GarmeLixEvent

        data class OpenInBrowser(val value: String) : GarmeLixEvent

        /**
         * Carries an UnlockResult back to the caller of the banner.
         */
        data class ReturnResult(val result: UnlockResult) : GarmeLixEvent

        data object GatherConsent : GarmeLixEvent

        data object NavigateToMainScreen : GarmeLixEvent

        data class BuyProductById(val value: String) : GarmeLixEvent
    }

}

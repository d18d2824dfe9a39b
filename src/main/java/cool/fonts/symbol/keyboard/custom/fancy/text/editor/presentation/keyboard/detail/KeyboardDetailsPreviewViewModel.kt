/*
 * Backs a keyboard theme preview dialog: it builds one KeyboardThemePreviewUi in uiState and sends
 * one-off ViewEvents such as closing the dialog through a buffered channel. Themes in
 * "custom_keyboard_category" are read once from keyboardUserThemeRepository. Other themes combine
 * raldeVanRepository, getPurchase() and billingInteractor into a state. A separate coroutine built
 * from CollectPremiumStateCoroutine runs alongside with this view model. completeAction resets the
 * ad and payment flags that the internal fields share with that helper code.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.detail

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ads.events.AdErrorType
import ads.events.AdPlacementEvent

import analytics.interactor.AnalyticsTracker

import billing2.PremiumProduct

import app.font2.FontLocalDataSource

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.OpenGetCoinsScreenSource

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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.concurrent.atomic.AtomicBoolean

import theme.preview.KeyboardThemePreviewUi
import theme.preview.PurchaseStatus

import app.locale.ModuleProvider
import app.locale.ResourceProvider

import app.service.state.KeyboardEditorRepository
import app.keyboard.detail.CollectPremiumStateCoroutine
import app.keyboard.detail.getPurchase

class KeyboardDetailsPreviewViewModel(
    internal val previewId: String,
    private val categoryId: String,
    internal val dispatcherProvider: ModuleProvider,
    internal val adsInteractor: AdHost,
    private val raldeVanRepository: FontLocalDataSource,
    private val keyboardUserThemeRepository: KeyboardEditorRepository,
    internal val purchaseInteractor: RequestSource,
    private val rewardedVideoInteractor: Storage,
    internal val coinsInteractor: ScreenController,
    internal val resourceProvider: ResourceProvider,
    internal val billingInteractor: SessionManager,
    internal val analyticInteractor: AnalyticsTracker,
    internal val networkInteractor: Toggleable,
    internal val watchRewardedCounterInteractor: Exchanger
) : ViewModel(),
    EventObserver<KeyboardDetailsPreviewViewModel.ViewEvent> {
    sealed interface ViewEvent {
        data object CloseDialog : ViewEvent
        data class DeleteUserThemeEvent(val previewId: String) : ViewEvent
        data class InstallThemeEvent(val previewId: String, val categoryId: String) : ViewEvent
        /**
         * Carries the source that the get-coins screen is opened with.
         */
        data class OpenGetCoinsEvent(val source: OpenGetCoinsScreenSource) : ViewEvent
    }

    private val eventBuffer = SingleBufferedEvent<ViewEvent>()

    override fun events() = eventBuffer.events()

    /**
     * Hands the event to the buffer together with the caller's scope, without suspending here.
     */
    internal fun sendEvent(scope: CoroutineScope, event: ViewEvent) = eventBuffer.sendEvent(scope, event)

    /**
     * Suspends until the buffer's channel accepts the event.
     */
    internal suspend fun sendEvent(event: ViewEvent) = eventBuffer.channel.send(event)

    private suspend fun emitEvent(event: ViewEvent) = sendEvent(event)

    /**
     * Internal rather than private so that code outside this class, such as the premium-state
     * coroutine, can write the state.
     */
    internal val _uiState = MutableStateFlow(KeyboardThemePreviewUi())

    val uiState: StateFlow<KeyboardThemePreviewUi> = _uiState.asStateFlow()

    internal val messageState = MutableStateFlow<View?>(null)

    val messageFlow: StateFlow<View?> = messageState.asStateFlow()

    internal var paymentJob: Job? = null

    internal val firstLoad = AtomicBoolean(true)

    internal val processing = AtomicBoolean(false)

    /**
     * Set only in the non-custom branch of init, so it stays 0 for custom keyboard themes.
     */
    internal var rewardedCount = 0

    private var initJob: Job? = null

    init {
        initJob?.cancel()
        // Custom themes need a single read of the saved editor, with no observation. A null editor
        // means nothing to preview, so the dialog is closed.
        initJob = if (categoryId == "custom_keyboard_category") {
            viewModelScope.launch {
                val editor = keyboardUserThemeRepository.loadEditorById(previewId)
                if (editor != null) {
                    // isContentUnlocked is read once from the current subscription value, so later
                    // subscription changes do not reach this branch.
                    _uiState.value = KeyboardThemePreviewUi(
                        previewId = previewId,
                        categoryId = categoryId,
                        imageUrl = editor.previewPath,
                        purchaseStatus = PurchaseStatus.Success,
                        isContentUnlocked = billingInteractor.getSubscriptionState().value.isPremium(),
                        rewardedWatched = 0
                    )
                } else {
                    emitEvent(ViewEvent.CloseDialog)
                }
            }
        } else {
            viewModelScope.launch {
                rewardedCount = withContext(dispatcherProvider.getThemeRepository()) {
                    rewardedVideoInteractor.getUnlockContentRewardedVideoCount()
                }
                // combine emits only after each of the three flows has produced a value, and then
                // again on any later change.
                combine(
                    raldeVanRepository.observeFont(previewId, categoryId),
                    withContext(dispatcherProvider.getThemeRepository()) {
                        // withContext only affects obtaining the flow. Its values are collected in
                        // the launching coroutine's context.
                        getPurchase()
                    },
                    billingInteractor.getFlow()
                ) { preview, purchase, subState ->
                    preview ?: run {
                        emitEvent(ViewEvent.CloseDialog)
                        return@combine KeyboardThemePreviewUi()
                    }

                    // Counts rewarded videos watched for this previewId under the Keyboard
                    // product, and is re-read on each combined emission.
                    val rewarded = watchRewardedCounterInteractor.getWatchedCount(
                        previewId,
                        PremiumProduct.Keyboard
                    )

                    KeyboardThemePreviewUi(
                        previewId = preview.id.previewId,
                        categoryId = preview.id.categoryId,
                        imageUrl = preview.imageFull.url,
                        purchaseStatus = purchase,
                        isContentUnlocked = subState,
                        rewardedWatched = rewarded
                    )
                }.collect {
                    // Cancelling initJob stops this collect, so later changes from the three flows
                    // are not applied.
                    _uiState.value = it
                    // only the first combined state is taken
                    initJob?.cancel()
                }
            }
        }

        // Runs for every category, on the repository dispatcher, with this view model and the
        // launched scope.
        viewModelScope.launch(dispatcherProvider.getThemeRepository()) {
            CollectPremiumStateCoroutine(this@KeyboardDetailsPreviewViewModel)(this)
        }
    }

    /**
     * Restores the idle state after an ad attempt. processing is cleared, firstLoad ends up true,
     * the loading flag is dropped and a new ad of the given type is requested. paymentJob is
     * cancelled last, so these resets have already run even when this is called from inside that
     * job.
     */
    internal suspend fun completeAction(type: AdErrorType) {
        processing.set(false)
        if (!firstLoad.get()) {
            firstLoad.set(true)
        }
        _uiState.updateAndGet { it.copy(isLoadingAd = false) }
        adsInteractor.loadAd(type)
        paymentJob?.cancel()
    }

    /**
     * The placement change is skipped for custom keyboard themes and is sent only after
     * CloseDialog has been queued.
     */
    fun closeDialog() {
        viewModelScope.launch {
            sendEvent(ViewEvent.CloseDialog)
            if (categoryId != "custom_keyboard_category") {
                adsInteractor.onPlacementChanged(AdPlacementEvent.TAB_KEYBOARDS)
            }
        }
    }
}

/*
 * Turns subscription status and join-state requests into join states and one-off UI events. Init
 * starts two coroutines in viewModelScope. One mirrors each known premium status into joinEmitter
 * as JoinStateJoined. The other watches joinFlow and, for JoinStatePrepare, re-emits the joined
 * state, then sends a short toast to premium users or resolves a banner for others and sends
 * OpenJoinBanner. Events go through eventBuffer and are read via events().
 */
package app.join

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions.JoinState
import app.actions.JoinStateObserver
import app.actions.JoinStateSource
import app.data.store.KeyValueStore
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent
import app.locale.ModuleProvider
import app.state.SessionManager
import billing2.PremiumStatus
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import banner.type.toBannerType
import banner.type.toBannerTypeWithUrl
import model.GarmeLix
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import logging.AppLogger

class JoinViewModel internal constructor(
    private val billingInteractor: SessionManager,
    private val dispatcherProvider: ModuleProvider,
    private val garmeLixRepository: KeyValueStore,
    private val joinFlow: JoinStateSource,
    private val joinEmitter: JoinStateObserver
) : ViewModel(), EventObserver<JoinViewModel.JoinEvent> {
    private val eventBuffer = SingleBufferedEvent<JoinEvent>()

    override fun events(): Flow<JoinEvent> = eventBuffer.events

    init {
        // UNDEFINED is dropped, so no joined state is emitted before the status is known.
        // distinctUntilChanged compares statuses, not booleans, so two different premium statuses
        // in a row still emit true twice.
        viewModelScope.launch(Dispatchers.Default) {
            billingInteractor.getSubscriptionState()
                .filter { it != PremiumStatus.UNDEFINED }
                .distinctUntilChanged()
                .map { it.isPremium() }
                .collect { joinEmitter.emit(JoinState.JoinStateJoined(it)) }
        }
        viewModelScope.launch {
            joinFlow
                .observe()
                .debounce(300)
                .collect {
                    when (it) {
                        JoinState.JoinStatePrepare -> viewModelScope.launch(dispatcherProvider.getThemeRepository()) {
                            // Reads the status once at this moment instead of collecting it, so a
                            // later status change does not rerun this branch.
                            val isPremium = billingInteractor.getSubscriptionState().value.isPremium()
                            joinEmitter.emit(JoinState.JoinStateJoined(isPremium))
                            if (isPremium) eventBuffer.sendEvent(this, JoinEvent.ShowShortToast())
                            else {
                                // Use the cached banner if present, otherwise download its HTML first
                                val banner = withContext(dispatcherProvider.getThemeRepository()) {
                                    (garmeLixRepository.readString("join") as GarmeLix?)
                                        .also { AppLogger.log("[Global Fonts] Got html banner $it") }
                                        ?.let { banner ->
                                            if (banner.isDownloaded) {
                                                banner.toBannerType()
                                            } else {
                                                (garmeLixRepository.writeString(banner.url, banner.getBaseUrl()) as Result<*>)
                                                    .onFailure { return@withContext BannerType.Join("") }
                                                val html = garmeLixRepository.getString(banner.getBaseUrl()) ?: ""
                                                banner.toBannerTypeWithUrl(
                                                    html
                                                )
                                            }
                                        } ?: BannerType.Join("")
                                }
                                AppLogger.log("[Global Fonts]The onboarding banner was downloaded. $banner")
                                // Sent for every non-premium Prepare, including the empty fallback
                                // banners.
                                eventBuffer.sendEvent(this, JoinEvent.OpenJoinBanner(banner))
                            }
                        }

                        else -> {}
                    }
                }
        }
    }

    /**
     * Events this view model sends to its observers; ShowShortToast defaults to the already-joined
     * message.
     */
    sealed class JoinEvent {
        data class OpenJoinBanner(val bannerType: BannerType) : JoinEvent()
        data class ShowShortToast(val resId: Int = R.string.error_already_joined) : JoinEvent()
    }
}

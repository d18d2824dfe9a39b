package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.main_screen

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.state.SessionManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.Resource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.EffectChannel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.SingleEventChannel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The premium banner state and the "join premium" action the content galleries (story effects,
 * highlights, icon covers) share: whether the user is premium, and the join event a gallery turns
 * into the join banner (or a message when the user has already joined).
 */
class MainScreenViewModel2(
    application: Application,
    analyticsManager: AnalyticsManager,
    sessionManager: SessionManager,
    private val eventChannel: SingleEventChannel<MainScreenViewModel2.MainScreenEvent> = SingleEventChannel(),
) : BaseViewModel(application, analyticsManager),
    EffectChannel<MainScreenViewModel2.MainScreenEvent> by eventChannel {

    /** Whether the user is premium; false until the billing state is known. */
    val premiumState: StateFlow<Boolean> =
        sessionManager.getFlow().distinctUntilChanged().stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val purchaseState: StateFlow<PurchaseState> =
        premiumState.map { PurchaseState(it) }.stateIn(viewModelScope, SharingStarted.Eagerly, PurchaseState(false))

    /** Each change of the premium state after the first value. */
    val purchaseEvents: Flow<Boolean> = premiumState.drop(1)

    /** The join banner is offered to users who are not premium. */
    val showJoinPremium: Flow<Boolean> = premiumState.map { !it }

    private val joinCheck = MutableSharedFlow<Resource<Boolean>>(extraBufferCapacity = 1)

    /** The answer to [showPremium]: true to open the join banner, false when already joined. */
    val joinCheckResult: SharedFlow<Resource<Boolean>> = joinCheck.asSharedFlow()

    fun showPremium() {
        val canJoin = !premiumState.value
        joinCheck.tryEmit(Resource(canJoin))
        val event = if (canJoin) MainScreenEvent.JoinPremiumEvent
        else MainScreenEvent.ToastEvent(getApplication<Application>().getString(R.string.error_already_joined))
        with(eventChannel) { event.send() }
    }

    data class PurchaseState(val isPremium: Boolean)

    sealed interface MainScreenEvent {
        object JoinPremiumEvent : MainScreenEvent

        data class ToastEvent(val text: String) : MainScreenEvent
    }
}

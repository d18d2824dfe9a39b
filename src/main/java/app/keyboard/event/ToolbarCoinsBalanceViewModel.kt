/*
 * Holds the keyboard toolbar's coin-balance state and turns button taps into one-off navigation
 * events. Two coroutines started in init write into the same MutableStateFlow through update, and
 * each one changes only its own fields. onGetCoinsClicked reads the current state to choose the
 * source attached to the event.
 */
package app.keyboard.event

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.ScreenController
import app.state.SessionManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.OpenGetCoinsScreenSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ToolbarCoinsBalanceViewModel(
    private val billingInteractor: SessionManager,
    private val coinsInteractor: ScreenController,
) : ViewModel(),
    EventObserver<ToolbarCoinsBalanceViewModel.ToolbarEvent> {

    val viewStateStore = SingleBufferedEvent<ToolbarEvent>()

    private val viewState = MutableStateFlow(ViewState())
    val viewStateFlow: StateFlow<ViewState> = viewState.asStateFlow()

    override fun events(): Flow<ToolbarEvent> = viewStateStore.events

    init {
        viewModelScope.launch {
            // The balance shows only when premium is false, and the gift only when it is available
            // and premium is false. For example, premium true with gift true gives (false, false).
            combine(
                billingInteractor.getFlow(),
                coinsInteractor.getDailyGiftAvailableFlow(),
                transform = { premium, gift -> !premium to (gift && !premium) }
            ).collect { (showBalance, gift) ->
                viewState.update {
                    // copy keeps coinsBalance, which the balance collector owns.
                    it.copy(
                        hasCoinsBalance = showBalance,
                        hasDailyGift = gift,
                    )
                }
            }
        }

        viewModelScope.launch {
            // The balance is stored as text through toString and stays the empty default until the
            // first emission.
            coinsInteractor.getBalanceFlow().collect { balance ->
                viewState.update {
                    it.copy(
                        coinsBalance = balance.toString()
                    )
                }
            }
        }
    }

    fun onGetCoinsClicked() {
        // Reads the latest state, so before the gift flow emits it falls back to
        // BalanceButtonPlus.
        val source = when (viewStateFlow.value.hasDailyGift) {
            true -> OpenGetCoinsScreenSource.BalanceButtonGift
            else -> OpenGetCoinsScreenSource.BalanceButtonPlus
        }
        // Observers receive this through events(), not through viewStateFlow.
        viewStateStore.sendEvent(viewModelScope, ToolbarEvent.OpenGetCoinsScreen(source))
    }

    /**
     * The defaults hide the balance and the gift until the flows emit.
     */
    data class ViewState(
        val hasCoinsBalance: Boolean = false,
        val hasDailyGift: Boolean = false,
        val coinsBalance: String = "",
    )

    sealed interface ToolbarEvent {
        data class OpenGetCoinsScreen(val source: OpenGetCoinsScreenSource) : ToolbarEvent
    }

}

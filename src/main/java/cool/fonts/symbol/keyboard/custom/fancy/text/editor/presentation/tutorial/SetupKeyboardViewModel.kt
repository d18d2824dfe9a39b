/*
 * Holds the setup screen's ViewState in a StateFlow and sends one-off navigation events through a
 * SingleBufferedEvent exposed by events(). onScreenOpened sets openedFrom and the close-cross
 * flag. A step click stores the selected step before handing off to stepButtonClick, and closing
 * waits for the keyboard connection before emitting NavigateBack.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import analytics.interactor.AnalyticsTracker
import app.tutorial.bindings.SetupStep
import app.locale.ModuleProvider
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent
import app.state.StepRepository
import app.service.state.ConnectionState

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common.AppValueOpenedFrom

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SetupKeyboardViewModel(
    internal val keyboardInstallStateRepository: ConnectionState,
    internal val dispatcherProvider: ModuleProvider,
    private val analyticInteractor: AnalyticsTracker,
    internal val appInfoInteractor: StepRepository
) : ViewModel(), EventObserver<SetupKeyboardViewModel.ScreenEvent> {
    var openedFrom: AppValueOpenedFrom? = null
    private val eventChannel = SingleBufferedEvent<ScreenEvent>()
    internal val _state = MutableStateFlow(ViewState())
    val state: StateFlow<ViewState> = _state
    private var isLoading = false
    private var isNavigating = false

    override fun events(): Flow<ScreenEvent> = eventChannel.events

    fun onScreenOpened(from: AppValueOpenedFrom, isWidgetActive: Boolean?) {
        openedFrom = from
        // Only an explicit true hides the cross: true gives false, while false or null (no widget
        // service) gives true.
        _state.update { it.copy(isCloseCrossVisible = !(isWidgetActive == true)) }
    }

    /**
     * The selected step is written to state first, so the screen shows the click before
     * stepButtonClick receives this coroutine's scope and the view model.
     */
    fun onStepClick(step: SetupStep) = viewModelScope.launch {
        _state.update { it.copy(keyboardInstalledStep = step) }
        stepButtonClick(this, step, this@SetupKeyboardViewModel)
    }

    fun closeScreen() {
        viewModelScope.launch {
            // NavigateBack is emitted only after awaitConnection returns, so navigation waits on
            // the connection state.
            keyboardInstallStateRepository.awaitConnection()
            emitEvent(ScreenEvent.NavigateBack)
        }
    }

    fun CoroutineScope.emitEvent(event: ScreenEvent) {
        eventChannel.sendEvent(this, event)
    }

    sealed interface ScreenEvent {
        data object NavigateBack : ScreenEvent
        data object OpenChatScreen : ScreenEvent
        data object OpenSwitchKeyboard : ScreenEvent
        data object OpenInstallKeyboardScreen : ScreenEvent
    }

    /**
     * The defaults leave both step buttons disabled and the close cross hidden until
     * onScreenOpened sets it.
     */
    data class ViewState(
        val keyboardInstalledStep: SetupStep = SetupStep.NONE,
        val isFirstButtonEnabled: Boolean = false,
        val isSecondButtonEnabled: Boolean = false,
        val isCloseCrossVisible: Boolean = false,
    )
}

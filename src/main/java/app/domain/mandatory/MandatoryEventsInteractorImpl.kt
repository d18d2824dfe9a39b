/*
 * Merges the coin-dialog status and the keyboard service status into one state flow. Init launches
 * two collectors on the scope from getConfig, and each copies incoming values into the shared
 * state. The coin collector ends itself once the dialog is Shown. The other two methods only
 * rewrite flags, and stop also cancels the keyboard collector.
 */
package app.domain.mandatory

import app.locale.ConfigHolder
import app.service.state.ConnectionState
import app.service.state.ServiceStatus
import app.state.CoinState
import app.state.ScreenController
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MandatoryEventsInteractorImpl(
    private val coinsInteractor: ScreenController,
    private val keyboardInstallStateRepository: ConnectionState,
    private val scopesProvider: ConfigHolder
) : MandatoryEventsInteractor {

    /**
     * All writes use update with copy, so each of the two collectors changes only its own fields
     * atomically.
     */
    private val _state = MutableStateFlow(MandatoryEventsState())
    override val state: StateFlow<MandatoryEventsState> = _state.asStateFlow()

    private var initialCoinsStatusJob: Job? = null
    private var keyboardInstallStateJob: Job? = null

    init {
        initialCoinsStatusJob?.cancel()
        initialCoinsStatusJob = scopesProvider.getConfig().launch {
            coinsInteractor.state.collect { status ->
                _state.update { it.copy(initialEarnedCoinsDialogStatus = status) }
                // No further status changes are needed once the dialog was shown.
                if (status == CoinState.Shown) {
                    // Shown is stored before this cancel, so observers keep it as the final
                    // status.
                    initialCoinsStatusJob?.cancel()
                }
            }
        }

        keyboardInstallStateJob = scopesProvider.getConfig().launch {

            // A closed connection marks the tutorial as shown at once and cancels this same job.
            if (keyboardInstallStateRepository.isClosed) {
                _state.update { it.copy(keyboardTutorialShown = true) }
                keyboardInstallStateJob?.cancel()
            }
            keyboardInstallStateRepository.getDispatcher().collect { state ->
                when (state) {
                    ServiceStatus.Enabled,
                    ServiceStatus.Installed ->
                        _state.update { it.copy(keyboardTutorialShown = true) }

                    // Interrupted sets both flags, while Enabled and Installed set only the
                    // tutorial flag.
                    ServiceStatus.Interrupted ->
                        _state.update { it.copy(keyboardTutorialShown = true, keyboardTestScreenShown = true) }
                }
            }
        }
    }


    override fun dismissEarnedCoinsDialog() {
        // Clears only the install flag; the collected coin status stays as it was.
        _state.update { it.copy(isKeyboardInstallRequired = false) }
    }

    override fun stop() {
        // Sets the same flags as Interrupted; the coin collector is not cancelled here.
        _state.update { it.copy(keyboardTutorialShown = true, keyboardTestScreenShown = true) }
        keyboardInstallStateJob?.cancel()
    }
}

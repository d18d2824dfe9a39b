/*
 * Starts the main app flow after a short pause. If the keyboard isn't installed, it asks the view
 * model to open the install dialog; otherwise it dismisses the earned-coins dialog through the
 * mandatory events interactor.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import logging.AppLogger

class OnAppFlowStartedAction(private val viewModel: MainActivityViewModel) {

    suspend operator fun invoke() {

        // The pause suspends for 300 ms without blocking a thread, and it runs before the install
        // state is read.
        delay(300)

        val installStatus = viewModel.isKeyboardInstalledUseCase.handleActivity()

        // Ask to install the keyboard first; otherwise start the mandatory events
        if (!installStatus) {
            AppLogger.log("[AppFlow] sendEvent(Event.OpenKeyboardInstallDialog)")
            // The event is sent in viewModelScope rather than a caller's scope, so its handling is
            // tied to the view model's lifetime.
            viewModel.handleEvent(viewModel.viewModelScope, MainActivityViewModel.Event.OpenKeyboardInstallDialog)
        } else {
            viewModel.mandatoryEventsInteractor.dismissEarnedCoinsDialog()
        }
    }
}

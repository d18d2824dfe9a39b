/*
 * Sends the GDPR interactor's label, used as a URL, as an open-browser event through the view
 * model on the caller's scope.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings

import kotlinx.coroutines.CoroutineScope

class SettingsItemClickCoroutine(
    private val viewModel: SettingsViewModel
) {

    suspend fun invokeSuspend(scope: CoroutineScope) {
        val url = viewModel.gdprInteractor.label

        with(viewModel) {
            scope.sendEvent(SettingsViewModel.Event.OpenWebBrowserUrlEvent(url))
        }
    }
}

/*
 * Calls the billing interactor's purchase only while its purchase result is Initial. Any other
 * result state skips the call.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import app.state.Initial

class PendingCheckCoroutine(
    val viewModel: GarmeLixViewModel,
) {
    suspend fun run() {
            val sessionManager = viewModel.billingInteractor
            if (sessionManager.getPurchaseResult().value is Initial) {
                sessionManager.purchase()
            }
    }
}

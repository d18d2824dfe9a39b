/*
 * After start, asks the view model's coins interactor to refresh its data.
 */
package app.consent

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivityViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.startFollowUp(viewModel: MainActivityViewModel) {
    viewModel.coinsInteractor.refresh()
}

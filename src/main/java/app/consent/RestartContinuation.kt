/*
 * Records one more app restart by raising the counter in the view model's preference storage.
 */
package app.consent

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivityViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.restart(viewModel: MainActivityViewModel) {
    viewModel.appPreferenceStorage.increaseRestartCount()
}

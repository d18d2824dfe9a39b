/*
 * Runs the splash view model's setup in three fixed steps, called in order: prepare, perform, then
 * complete.
 */
package app.consent

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.SplashViewModel
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.doInitialSetup(viewModel: SplashViewModel): Unit {
    viewModel.prepareSetup()
    viewModel.performSetup()
    viewModel.completeSetup()
}

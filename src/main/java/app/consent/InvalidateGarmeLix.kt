/*
 * Wraps the splash view model's invalidateGarmeLix call as one suspend step.
 */
package app.consent

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.SplashViewModel

internal class InvalidateGarmeLix(
    private val viewModel: SplashViewModel
) {
    suspend fun run() = viewModel.invalidateGarmeLix()
}

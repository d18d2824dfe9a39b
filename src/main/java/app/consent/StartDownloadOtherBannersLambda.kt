/*
 * Empties the splash view model's key-value store; it does nothing else.
 */
package app.consent

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.SplashViewModel

internal suspend fun startDownloadOtherBanners(viewModel: SplashViewModel) {
    with(viewModel) {
        keyValueStore.clear()
    }
}

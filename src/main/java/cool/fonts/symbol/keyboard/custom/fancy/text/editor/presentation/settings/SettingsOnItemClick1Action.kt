/*
 * Runs the banner download on the dispatcher returned by getThemeRepository, then, back in the
 * caller's context, sends an event that opens the full-access banner with the resulting type.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings

import banner.SettingsDownloadBanner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.onItemClick1(viewModel: SettingsViewModel) {
    val bannerType =
        withContext(viewModel.dispatcherProvider.getThemeRepository()) { SettingsDownloadBanner(viewModel).download() }
    with(viewModel) {
        sendEvent(SettingsViewModel.Event.OpenFullAccessBanner(bannerType))
    }
}

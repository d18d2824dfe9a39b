/*
 * Builds a suspend block that installs a keyboard theme. It first asks checkKeyboardTheme whether
 * the theme is already stored. A stored theme is installed at once and ThemeInstalled is sent.
 * Otherwise the theme is downloaded and installed, and either ThemeInstalled or an Error event
 * carrying the failure is sent.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab

import analytics.KeyboardThemeInstalledEvent
import kotlinx.coroutines.CoroutineScope
import usecase.CheckKeyboardThemeUseCase

/**
 * Installs a keyboard theme, downloading it first when it is not available locally.
 */
internal fun KeyboardThemesTabViewModel.installKeyboardThemeBlock(
    themeId: String,
    themeUrl: String,
): suspend CoroutineScope.() -> Unit = {
    when (checkKeyboardTheme(themeId)) {
        is CheckKeyboardThemeUseCase.Status.Downloaded -> {
            // The stored theme is looked up only to log its name; installation still goes ahead
            // when getTheme returns null.
            val theme = themeRepository.getTheme(themeId)
            if (theme != null) {
                analytics.log(KeyboardThemeInstalledEvent(theme.name))
            }
            themeRepository.installTheme(themeId, false)
            eventDelegate.channel.send(KeyboardThemesTabViewModel.Event.ThemeInstalled)
        }

        CheckKeyboardThemeUseCase.Status.NotDownloaded -> {
            // isInstalling stays true during the download and is reset after both the success path
            // and the failure path.
            isInstalling.emit(true)
            downloadKeyboardTheme(themeId, themeUrl, false)
                .onSuccess { theme ->
                    analytics.log(KeyboardThemeInstalledEvent(theme.name))
                    eventDelegate.channel.send(KeyboardThemesTabViewModel.Event.ThemeInstalled)
                }
                .onFailure { error ->
                    sendEvent(this, KeyboardThemesTabViewModel.Event.Error(error))
                }
            isInstalling.emit(false)
        }
    }
}

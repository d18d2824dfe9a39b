/*
 * Builds a suspend block for user-made themes that skips the download check. It logs the install
 * when the repository holds the theme, installs it with the same false flag and sends
 * ThemeInstalled.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab

import analytics.KeyboardThemeInstalledEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Installs a keyboard theme created by the user.
 */
internal fun KeyboardThemesTabViewModel.installUserKeyboardThemeBlock(
    themeId: String,
): suspend CoroutineScope.() -> Unit = {
    val theme = themeRepository.getTheme(themeId)
    if (theme != null) {
        analytics.log(KeyboardThemeInstalledEvent(theme.name))
    }
    themeRepository.installTheme(themeId, false)
    eventDelegate.channel.send(KeyboardThemesTabViewModel.Event.ThemeInstalled)
}

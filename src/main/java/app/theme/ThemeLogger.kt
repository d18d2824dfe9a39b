package app.theme

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import timber.log.Timber

/**
 * Logger for theme information.
 */
internal class ThemeLogger(private val theme: Theme) {
    /**
     * Logs the name, label, and ID of the current theme.
     */
    fun log() {
        val name = theme.name
        val label = theme.label
        // config may be null, so id can be null here and is appended as is.
        val id = theme.keyboardTheme?.id
        val message = StringBuilder("[Global Fonts][IMEFlow] currentTheme :: name=").append(name).append(" label=").append(label).append(" id=").append(id).toString()
        Timber.d(message)
    }
}

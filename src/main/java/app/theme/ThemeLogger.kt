package app.theme

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import com.google.android.gms.internal.ads.n_2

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
        val id = theme.config?.id
        val message = n_2.b("[Global Fonts][IMEFlow] currentTheme :: name=", name, " label=", label, " id=").append(id).toString()
        r70.a_2.a.a(message)
    }
}

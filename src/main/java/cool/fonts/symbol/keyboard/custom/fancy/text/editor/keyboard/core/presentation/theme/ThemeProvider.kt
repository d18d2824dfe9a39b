package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Hands views that Koin does not build the app's single ThemeManager. */
object ThemeProvider : KoinComponent {
    fun getInstance(): ThemeManager = get()
}

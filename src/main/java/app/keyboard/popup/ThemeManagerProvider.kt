/*
 * Supplies the popup view's ThemeManager lazily by resolving it from Koin through the view.
 */
package app.keyboard.popup

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager
import org.koin.core.component.get

class ThemeManagerProvider(private val view: KeyPopupView) : () -> ThemeManager {
    override fun invoke(): ThemeManager = view.get()
}

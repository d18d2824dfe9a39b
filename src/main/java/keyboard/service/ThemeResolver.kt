/*
 * Function object that looks up the ThemeManager from Koin through the owning service each time it
 * is invoked.
 */
package keyboard.service

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager
import org.koin.core.component.get

class ThemeResolver(private val owner: KeyboardServiceImpl) : () -> ThemeManager {
    override fun invoke(): ThemeManager = with(owner) { get() }
}

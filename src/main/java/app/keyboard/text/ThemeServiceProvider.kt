/*
 * Resolves a ThemeManager from Koin through the host on every invocation, so lookups can be
 * deferred.
 */
package app.keyboard.text

import org.koin.core.component.get
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager

internal class ThemeServiceProvider(private val host: TextInputManagerImpl) : () -> ThemeManager {
    override fun invoke(): ThemeManager = host.get<ThemeManager>()
}

/*
 * Resolves KeyboardThemeInteractor from Koin through the host each time it is invoked, for lazy
 * lookups.
 */
package app.keyboard.text

import app.keyboard.interactor.KeyboardThemeInteractor
import org.koin.core.component.get

internal class ServiceLazyProvider(private val host: TextInputManagerImpl) : () -> KeyboardThemeInteractor {
    override fun invoke(): KeyboardThemeInteractor = host.get<KeyboardThemeInteractor>()
}

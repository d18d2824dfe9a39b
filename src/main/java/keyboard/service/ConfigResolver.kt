/*
 * Function object that looks up the KeyboardThemeInteractor from Koin through the owning service
 * whenever called.
 */
package keyboard.service

import app.keyboard.interactor.KeyboardThemeInteractor
import org.koin.core.component.get

class ConfigResolver(private val owner: KeyboardServiceImpl) : () -> KeyboardThemeInteractor {
    override fun invoke(): KeyboardThemeInteractor = with(owner) { get() }
}

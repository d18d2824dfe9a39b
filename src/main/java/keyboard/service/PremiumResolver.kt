/*
 * Looks up the LocalizationRepository from Koin through the owning service each time it is
 * invoked.
 */
package keyboard.service

import app.repository.LocalizationRepository
import org.koin.core.component.get

class PremiumResolver(private val owner: KeyboardServiceImpl) : () -> LocalizationRepository {
    override fun invoke(): LocalizationRepository = with(owner) { get() }
}

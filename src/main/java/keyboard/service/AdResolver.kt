/*
 * Fetches an AdHost from Koin through the owning service on every invocation.
 */
package keyboard.service

import app.state.AdHost
import org.koin.core.component.get

class AdResolver(private val owner: KeyboardServiceImpl) : () -> AdHost {
    override fun invoke(): AdHost = with(owner) { get() }
}

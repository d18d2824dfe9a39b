/*
 * Fetches a Logger from Koin through the owning service on every invocation.
 */
package keyboard.service

import app.logging.Logger
import org.koin.core.component.get

class BillingResolver(private val owner: KeyboardServiceImpl) : () -> Logger {
    override fun invoke(): Logger = with(owner) { get() }
}

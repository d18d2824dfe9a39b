/*
 * Looks up the InputAnalyticTracker from Koin through the owning service whenever it is called.
 */
package keyboard.service

import app.analytic.InputAnalyticTracker
import org.koin.core.component.get

class ImportResolver(private val owner: KeyboardServiceImpl) : () -> InputAnalyticTracker {
    override fun invoke(): InputAnalyticTracker = with(owner) { get() }
}

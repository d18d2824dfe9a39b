/*
 * A lazy factory keyed by kind: kind 0 resolves the CharacterTypedFirstTimeTracker from the
 * manager's Koin scope, falling back to the root scope. Any other kind calls q6_2.a with the
 * target and true.
 */
package app.keyboard.text

import app.analytic.CharacterTypedFirstTimeTracker
import l20.n6_2
import l20.q6_2
import org.koin.core.component.KoinScopeComponent

class ServiceProvider2(
    private val target: Any,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 ->
                (target as TextInputManagerImpl)
                    .let { if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope }
                    .get<Any>(CharacterTypedFirstTimeTracker::class, null, null)
            else -> {
                q6_2.a(target as n6_2.b_2, true)
            }
        }
}

/*
 * A lazy factory whose kind decides what invoke returns: kind 0 resolves a GlideTypingManager from
 * the manager's own Koin scope, or from the root scope when the manager is not a
 * KoinScopeComponent. Any other kind builds one of two objects from the accessor's state.
 */
package app.keyboard.text

import app.gesture.GlideTypingManager
import i20.l_2
import l20.e0_2
import l20.f8_2
import l20.i6_2
import l20.n6_2
import org.koin.core.component.KoinScopeComponent

class DependencyProvider(
    private val target: Any,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 ->
                (target as TextInputManagerImpl)
                    .let { if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope }
                    .get<Any>(GlideTypingManager::class, null, null)
            else -> {
                val accessor: n6_2.a_2 = target as n6_2.c_2
                val isException = accessor.l().g.i
                // When i is non-null, i6_2 is built from it and the size of t(); a null i falls
                // back to e0_2.
                if (isException != null) {
                    i6_2(accessor, isException, accessor.l().t().size.toInt(), l_2.a_2.VALUE, accessor.l().k.value as f8_2)
                } else {
                    e0_2(accessor.l())
                }
            }
        }
}

/*
 * A lazy factory keyed by kind: kind 0 resolves the PredictiveEngine from the manager's Koin
 * scope, or from the root scope when the manager is not a KoinScopeComponent. Any other kind
 * passes the o6_2 target and its c() result to i7_2.a.
 */
package app.keyboard.text

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.predictive.PredictiveEngine
import l20.i7_2
import l20.n6_2
import l20.o6_2
import org.koin.core.component.KoinScopeComponent

class PredictiveProvider(
    private val target: Any,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 ->
                (target as TextInputManagerImpl)
                    .let { if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope }
                    .get<Any>(PredictiveEngine::class, null, null)
            else -> {
                val property: n6_2 = target as o6_2
                i7_2.a(property, property.c())
            }
        }
}

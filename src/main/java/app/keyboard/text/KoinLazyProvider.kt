/*
 * Lazily supplies a value by kind: 0 gets PredictionLibrary from the owner's Koin scope, else from
 * the root scope; other kinds hand the owner, cast to p6_2, to p6_2.a_2.
 */
package app.keyboard.text

import app.state.PredictionLibrary
import l20.p6_2
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class KoinLazyProvider(val owner: Any, val kind: Int) : Function0<Any> {
    override operator fun invoke(): Any = when (kind) {
        0 -> ((owner as? KoinScopeComponent)?.scope ?: (owner as KoinComponent).getKoin().scopeRegistry.rootScope).get<PredictionLibrary>(
            null,
            null
        )

        else -> p6_2.a_2<Any?>(owner as p6_2<Any?>)
    }
}

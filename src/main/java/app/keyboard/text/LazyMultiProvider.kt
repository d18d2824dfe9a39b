package app.keyboard.text

import app.state.FontSkinRepo
import l20.r6_2
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import y40.j_2

class LazyMultiProvider(val owner: Any, val kind: Int) : Function0<Any?> {
    override operator fun invoke(): Any? = when (kind) {
        // Uses the owner's own Koin scope if it has one, else the root scope; the owner must then
        // be a KoinComponent.
        0 -> ((owner as? KoinScopeComponent)?.scope ?: (owner as KoinComponent).getKoin().scopeRegistry.rootScope).get<FontSkinRepo>(
            null,
            null
        )

        1 -> r6_2.a_2<Any?>(owner as r6_2<Any?>)
        else -> {
            // Any kind other than 0 or 1 lands here, so the owner must be a j_2.
            val target = owner as j_2
            target.I(target.b)
        }
    }
}

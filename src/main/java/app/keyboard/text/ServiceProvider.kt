package app.keyboard.text

import app.analytic.InputAnalyticTracker
import l20.ReflectedCallable
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * Resolves a value on demand: kind 0 looks up the [InputAnalyticTracker] through Koin,
 * any other kind returns the return type of the target's caller.
 */
class KoinExtensions(val target: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                // Kind 0 requires the target to be a TextInputManagerImpl, or the cast throws.
                val component: KoinComponent = target as TextInputManagerImpl
                (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
                    .get<InputAnalyticTracker>(InputAnalyticTracker::class, null, null)
            }
            else -> (target as ReflectedCallable).caller().returnType
        }
}

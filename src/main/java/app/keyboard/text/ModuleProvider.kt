/*
 * A lazy factory keyed by kind: kind 0 fetches the AdBannerController from the manager's Koin
 * scope, or from the root scope when the manager is not a KoinScopeComponent. Kind 1 wraps an o6_2
 * target, and any other kind builds its value with l_2.c.
 */
package app.keyboard.text

import ads.AdBannerController
import l20.o6_2
import m40.r1_2
import o40.k_2
import o40.l_2
import org.koin.core.component.KoinScopeComponent

class ModuleProvider(
    private val target: Any,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 ->
                (target as TextInputManagerImpl)
                    .let { if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope }
                    .get<Any>(AdBannerController::class, null, null)
            1 ->
                o6_2.a_2(target as o6_2)
            else -> {
                val type = target as r1_2
                l_2.c(k_2.CANNOT_COMPUTE_ERASED_BOUND, type.toString())
            }
        }
}

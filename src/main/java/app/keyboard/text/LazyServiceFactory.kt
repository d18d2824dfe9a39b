/*
 * The target must match kind, or invoke throws ClassCastException when it casts it. Nothing is
 * cached here, so each invoke repeats the lookup.
 */
package app.keyboard.text

import content.update.ContentUpdateListener
import l20.i7_2
import l20.k5_2
import l20.n6_2
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * Lazy initializer: kind 0 resolves a [ContentUpdateListener] through Koin,
 * any other kind looks up the backing field of a top-level property.
 */
class LazyServiceFactory(private val target: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val component: KoinComponent = target as TextInputManagerImpl
                // A component that has its own scope resolves from that scope, and any other
                // resolves from Koin's root scope. No qualifier and no parameters are passed.
                return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
                    .get<Any>(ContentUpdateListener::class, null, null)
            }

            else -> {
                val property = target as n6_2
                val isExcluded = i7_2.b(property)
                val descriptor = property.g
                if (!isExcluded) {
                    val container = property.c
                    val field = e30.d_2.b(descriptor).b
                    if (field != null) {
                        // When a field is found but its container is not k5_2, invoke throws
                        // IllegalArgumentException instead of returning null.
                        if (container !is k5_2) {
                            throw IllegalArgumentException(
                                "javaField is only supported for top-level properties for now: $container/${descriptor.b} ${property.d}"
                            )
                        }
                        val jClass = container.b
                        try {
                            // A missing declared field is swallowed, so that case returns null. A
                            // null result also comes from a true isExcluded or a null field.
                            return jClass.getDeclaredField(field.a)
                        } catch (e: NoSuchFieldException) {
                        }
                    }
                }
                return null
            }
        }
    }
}

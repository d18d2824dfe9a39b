package app.definitions

import org.koin.core.scope.Scope
import app.data.ContentSourceImpl
import app.di2.AppComponents

/**
 * Kind 0 saves an [r2.t_2] as a list; any other kind builds the
 * [ContentSourceImpl] factory from the scope.
 */
internal class SimpleFactory(
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        else -> {
            val scope = p1 as Scope
            // The cast throws if the scope binds AppComponents to another type.
            ContentSourceImpl(
                scope.get(AppComponents::class, null, null) as AppComponents
            )
        }
    }
}

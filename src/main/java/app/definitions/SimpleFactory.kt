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
        0 -> {
            val scope = p1 as f1.w_2
            val props = p2 as r2.t_2
            // props.b is wrapped in r2.h_2 before it is saved through r2.e2_2.b, so the saved form
            // is holder-based.
            kotlin.collections.s_2.d(
                props.a,
                r2.u1_2.a(r2.h_2(props.b), r2.e2_2.b, scope),
            )
        }
        else -> {
            val scope = p1 as Scope
            // The cast throws if the scope binds AppComponents to another type.
            ContentSourceImpl(
                scope.get(AppComponents::class, null, null) as AppComponents
            )
        }
    }
}

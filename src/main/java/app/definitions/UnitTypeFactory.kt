package app.definitions

import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidContext
import app.platform.ContextService

/**
 * Kind 0 saves a [c3.u_2] as 0, 1 or false; any other kind builds the
 * [ContextService] factory from the scope's Android context.
 */
internal class UnitTypeFactory(
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val type = (p2 as c3.u_2).a
            // Must stay in step with IndexToLongMapper: 8589934592 ↔ 0 and 4294967296 ↔ 1. Other
            // values restore as 0L.
            if (c3.u_2.a(type, 8589934592L)) 0
            else if (c3.u_2.a(type, 4294967296L)) 1
            else false
        }
        else -> ContextService((p1 as Scope).androidContext())
    }
}

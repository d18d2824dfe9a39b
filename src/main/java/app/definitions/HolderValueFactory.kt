package app.definitions

import org.koin.core.scope.Scope
import app.di2.AppComponents
import app.filter.AppFilterRepository

/**
 * Kind 0 saves an [r2.h_2] as its value; any other kind builds the
 * [AppFilterRepository] factory from the scope.
 */
internal class HolderValueFactory(
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        else -> AppFilterRepository(
            (p1 as Scope).get<AppComponents>(AppComponents::class, null, null)
        )
    }
}

package app.definitions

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
        // Saves only the Int field; IntToHolderMapper rebuilds the r2.h_2 from it.
        0 -> (p2 as r2.h_2).a
        else -> AppFilterRepository(
            appComponents = (p1 as g70.b_2).b(AppComponents::class, null, null) as AppComponents
        )
    }
}

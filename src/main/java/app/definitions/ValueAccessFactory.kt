package app.definitions

import org.koin.core.scope.Scope
import app.locale.ResourceProvider
import app.resources.CanvasDrawer

/**
 * Kind 0 saves a [b3.i_2] as its value; any other kind builds the
 * [CanvasDrawer] factory from the scope.
 */
internal class ValueAccessFactory(
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Saves only the Int field; IntToHolderMapper2 rebuilds the b3.i_2 from it.
        0 -> (p2 as b3.i_2).a
        else -> CanvasDrawer(
            (p1 as Scope).b(ResourceProvider::class, null, null) as ResourceProvider
        )
    }
}

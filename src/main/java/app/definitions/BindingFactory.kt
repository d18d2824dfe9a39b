/*
 * Chooses its work by kind: kind 0 turns a scope and an r2.b_2 into a saved form, and any other
 * kind resolves four dependencies from a Koin scope to build an AppResourceSet, ignoring p2.
 */
package app.definitions

import org.koin.core.scope.Scope
import app.locale.ModuleProvider
import app.locale.ResourceProvider
import app.resources.AppResourceSet
import app.state.Catalog
import weather.WeatherApi

/**
 * Kind 0 saves an [r2.b_2] as a list; any other kind builds the
 * [AppResourceSet] factory from the scope.
 */
internal class BindingFactory(
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val scope = p1 as f1.w_2
            val props = p2 as r2.b_2
            // FontCountQuery kind 0 reads index 0 as text and index 1 as the saved annotations, so
            // this order must stay.
            kotlin.collections.s_2.d(
                props.b,
                r2.u1_2.a(props.a, r2.u1_2.a_5, scope),
            )
        }
        else -> {
            val scope = p1 as Scope
            AppResourceSet(
                resources = scope.get(ResourceProvider::class, null, null) as ResourceProvider,
                modules = scope.get(ModuleProvider::class, null, null) as ModuleProvider,
                catalog = scope.get(Catalog::class, null, null) as Catalog,
                api = scope.get(WeatherApi::class, null, null) as WeatherApi
            )
        }
    }
}

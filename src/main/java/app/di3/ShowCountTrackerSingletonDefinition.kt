/*
 * Constructs a ShowCountTracker and hands it one dependency fetched from the Koin scope when the
 * definition runs.
 */
package app.di3

import app.adconfig.ShowCountTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ShowCountTrackerSingletonDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        ShowCountTracker(
            scope.get(),
        )
}

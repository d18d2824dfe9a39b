/*
 * Koin definition that builds an AppStateTracker from the Android application and the
 * ActivityAware instance resolved in the same scope, with no qualifier and no parameters.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidApplication
import app.lifecycle.AppStateTracker
import app.locale.ActivityAware

internal class AppStateTrackerDefinition : Function2<Scope, ParametersHolder, Any?> {
    /**
     * Parameters passed in p2 are never read.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        // p1.androidApplication() is evaluated before the ActivityAware lookup, in argument order.
        return AppStateTracker(p1.androidApplication(), p1.get(ActivityAware::class, null, null))
    }
}

/*
 * Koin definition that wraps the Android context of the resolving scope in a RawBritenixSource,
 * taking nothing else from the scope.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidContext
import britenix.RawBritenixSource

internal class BritenixSourceDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        return RawBritenixSource(p1.androidContext())
    }
}

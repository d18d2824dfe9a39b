/*
 * Koin definition that creates MelvoVikDbDataSourceImpl from the AppComponents instance in the
 * scope; the second argument of invoke is unused.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.di2.AppComponents
import app.widget.data2.MelvoVikDbDataSourceImpl

internal class MelvoVikDataSourceDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        return MelvoVikDbDataSourceImpl(p1.get(AppComponents::class, null, null))
    }
}

/*
 * Koin definition that wraps the registered AppComponents in a new DbTimestampDataSource on each
 * invocation, without using parameters.
 */
package app.di3

import app.di2.AppComponents
import app.timestamp.DbTimestampDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UiDefinition : (Scope, ParametersHolder) -> DbTimestampDataSource {

    override fun invoke(p1: Scope, p2: ParametersHolder): DbTimestampDataSource {
        val component = p1.get<AppComponents>()
        return DbTimestampDataSource(component)
    }
}

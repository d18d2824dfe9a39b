/*
 * Builds a DataRepositoryImpl for Koin, resolving its single constructor argument from the scope
 * by the parameter's type.
 */
package app.di3

import app.database.repository.DataRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DataRepositoryDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return DataRepositoryImpl(
                scope.get()
            )
    }
}

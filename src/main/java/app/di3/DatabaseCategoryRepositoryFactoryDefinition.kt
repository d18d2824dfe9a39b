/*
 * Creates a DatabaseCategoryRepository around one scope-resolved dependency, so every invoke call
 * constructs a fresh repository object.
 */
package app.di3

import app.database.DatabaseCategoryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DatabaseCategoryRepositoryFactoryDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        DatabaseCategoryRepository(
            scope.get()
        )
}

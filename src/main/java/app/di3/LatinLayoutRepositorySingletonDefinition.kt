/*
 * Creates a LatinLayoutRepository with one dependency resolved from the Koin scope by its
 * constructor parameter's declared type.
 */
package app.di3

import keyboard.layout.repository.LatinLayoutRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LatinLayoutRepositorySingletonDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = LatinLayoutRepository(
        scope.get()
    )
}

/*
 * Creates a KeyboardEditorRepository from one scope-resolved dependency, and each call builds a
 * separate instance whatever the ParametersHolder holds.
 */
package app.di3

import app.keyboard.template2.KeyboardEditorRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class KeyboardEditorRepositoryFactoryDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        KeyboardEditorRepository(
            scope.get(),
        )
}

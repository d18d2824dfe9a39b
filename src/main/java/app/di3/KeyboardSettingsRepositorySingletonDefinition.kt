/*
 * Creates a KeyboardSettingsRepository whose sole constructor argument comes from the Koin scope,
 * matched by the parameter's declared type.
 */
package app.di3

import keyboard.settings.KeyboardSettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class KeyboardSettingsRepositorySingletonDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        KeyboardSettingsRepository(
            scope.get()
        )
}

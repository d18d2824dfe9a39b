/*
 * Creates KeyboardPreferencesImpl over the preferences object registered in the Koin scope, which
 * must already be resolvable when this runs.
 */
package app.di3

import keyboard.prefs.KeyboardPreferencesImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class KeyboardPreferencesSingletonDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        KeyboardPreferencesImpl(
            preferences = scope.get()
        )
}

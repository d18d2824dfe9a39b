/*
 * Builds an InputMethodLanguageProvider for Koin from the Android context, which androidContext()
 * requires to have been registered when Koin started.
 */
package app.di3

import app.device.InputMethodLanguageProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class InputMethodLanguageProviderDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        InputMethodLanguageProvider(scope.androidContext())
}

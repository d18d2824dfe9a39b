/*
 * Builds a SystemLocaleLanguageProvider for Koin from the Android context, which must have been
 * registered with Koin or resolution fails.
 */
package app.di3

import app.device.SystemLocaleLanguageProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ContextHelperDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        SystemLocaleLanguageProvider(scope.androidContext())
}

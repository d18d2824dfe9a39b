/*
 * Creates a PrivacyPolicyUrlProvider from one scope dependency, and invoke narrows the declared
 * Any return to the concrete type, which Kotlin allows.
 */
package app.di3

import app.privacy.PrivacyPolicyUrlProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PrivacyPolicyUrlProviderFactoryDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): PrivacyPolicyUrlProvider =
        PrivacyPolicyUrlProvider(
            scope.get()
        )
}

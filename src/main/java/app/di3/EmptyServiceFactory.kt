package app.di3

import app.licensing.LicenseResultHandler
import org.koin.core.scope.Scope as FactoryScope
import org.koin.core.parameter.ParametersHolder

// Factory for LicenseResultHandler — creates the result handler with no dependencies
class EmptyServiceFactory : Function2<FactoryScope, ParametersHolder, LicenseResultHandler> {
    override fun invoke(scope: FactoryScope, params: ParametersHolder): LicenseResultHandler {
        // Needs nothing from the scope or params; each call returns a new handler.
        return LicenseResultHandler()
    }
}

/*
 * Creates a ClipboardUriResolver with its single dependency taken from the Koin scope by
 * constructor type. Parameters passed at lookup are ignored.
 */
package app.di3

import app.clipboard.resolver.ClipboardUriResolver
import org.koin.core.scope.Scope as FactoryScope
import org.koin.core.parameter.ParametersHolder

// Factory for ClipboardUriResolver
class DeviceFactory : Function2<FactoryScope, ParametersHolder, ClipboardUriResolver> {
    override fun invoke(scope: FactoryScope, params: ParametersHolder): ClipboardUriResolver {
        return ClipboardUriResolver(scope.get())
    }
}

/*
 * Wraps the Koin scope's resource provider in a ResourceProviderHolder and takes the parameters
 * holder only to fit the definition signature.
 */
package app.di3

import app.widget.resource.ResourceProviderHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ResourceProviderHolderFactoryDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): Any =
        ResourceProviderHolder(
            resourceProvider = _scope.get()
        )
}

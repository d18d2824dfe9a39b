/*
 * Wraps the scope's resource provider in an AssetManagerHolder and ignores the parameters holder
 * it is given.
 */
package app.di3

import app.widget.resource.AssetManagerHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AssetManagerHolderFactoryDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): Any =
        AssetManagerHolder(
            resourceProvider = _scope.get()
        )
}

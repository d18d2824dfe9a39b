/*
 * Builds an InappItemPurchasedDbDataSourceImpl for Koin, resolving its one constructor argument
 * from the scope by the parameter's declared type.
 */
package app.di3

import app.billing3.InappItemPurchasedDbDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class InappItemPurchasedDataSourceDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return InappItemPurchasedDbDataSourceImpl(
                scope.get()
            )
    }
}

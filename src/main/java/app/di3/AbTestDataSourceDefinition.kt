/*
 * Builds an AbTestDataSourceImpl for Koin, resolving its single constructor argument from the
 * scope by the parameter's declared type.
 */
package app.di3

import app.rewardedvideo.AbTestDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AbTestDataSourceDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return AbTestDataSourceImpl(
                scope.get()
            )
    }
}

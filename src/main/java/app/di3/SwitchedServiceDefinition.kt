/*
 * Gives Koin a ConnectionStateChecker or UrlUtils, depending on the kind fixed at construction.
 */
package app.di3

import app.connectivity.ConnectionStateChecker
import app.banner3.UrlUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SwitchedServiceDefinition(val kind: Int) :
    Function2<Scope, ParametersHolder, Any> {
    /**
     * Non-zero kinds return the same UrlUtils reference on every call rather than building
     * anything.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = when(kind) {
        0 -> ConnectionStateChecker(
            scope.get()
        )

        else -> UrlUtils
    }
}

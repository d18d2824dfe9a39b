/*
 * Koin definition returning a new OnWidgetPinnedObserverImpl on each invocation, with no scope
 * lookups and no parameters read.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.sdk.widget.OnWidgetPinnedObserverImpl

internal class WidgetPinnedObserverDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        return OnWidgetPinnedObserverImpl()
    }
}

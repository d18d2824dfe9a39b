package app.tutorial.bindings

import app.widget.data2.IconWidgetDataSource
import app.widget.data2.IconWidgetDbDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the icon widgets' database source on the app's components.
 */
class MiscLambda(val kind: Int) : (Scope, ParametersHolder) -> IconWidgetDataSource {
    override fun invoke(scope: Scope, params: ParametersHolder): IconWidgetDataSource =
        IconWidgetDbDataSourceImpl(scope.get())
}

package app.definitions

import app.widget.data.WidgetRemoteSource
import data.xwidget.AppWidgetDbDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the X widgets' source, read from the widget tables through the app's components.
 */
class WidgetDefinition(val kind: Int) : (Scope, ParametersHolder) -> WidgetRemoteSource {
    override fun invoke(scope: Scope, params: ParametersHolder): WidgetRemoteSource =
        AppWidgetDbDataSource(scope.get())
}

/*
 * Creates a WidgetDbDataSource from the scope's AppComponents and WidgetEntityMapper, resolved in
 * argument order, and returns it typed as Any.
 */
package app.di3

import app.di2.AppComponents
import app.widget.mapper.WidgetEntityMapper
import data.xwidget.WidgetDbDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class WidgetDbDataSourceFactory : (Scope, ParametersHolder) -> Any {
  public override fun `invoke`(scope: Scope, parameters: ParametersHolder): Any =
      WidgetDbDataSource(scope.`get`(AppComponents::class, null, null),
      scope.`get`(WidgetEntityMapper::class, null, null))
}

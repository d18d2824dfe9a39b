/*
 * Creates a LayoutRepositoryImpl from the scope's AppComponents, the same single dependency that
 * EntryStoreFactory resolves, and returns it as Any.
 */
package app.di3

import app.di2.AppComponents
import app.layout.data.LayoutRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LayoutRepositoryFactory : (Scope, ParametersHolder) -> Any {
  public override fun `invoke`(scope: Scope, parameters: ParametersHolder): Any =
      LayoutRepositoryImpl(scope.`get`(AppComponents::class, null, null))
}

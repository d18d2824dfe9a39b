/*
 * Builds an EntryStoreImpl from the scope's AppComponents, ignores any parameters, and returns it
 * typed as Any.
 */
package app.di3

import app.data.EntryStoreImpl
import app.di2.AppComponents
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class EntryStoreFactory : (Scope, ParametersHolder) -> Any {
  public override fun `invoke`(scope: Scope, parameters: ParametersHolder): Any =
      EntryStoreImpl(scope.`get`(AppComponents::class, null, null))
}

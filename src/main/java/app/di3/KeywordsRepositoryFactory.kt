/*
 * Builds a KeywordsRepositoryImpl from three scope bindings, the module provider, the CMS remote
 * source and the product store, resolved left to right.
 */
package app.di3

import app.content3.CmsRemoteDataSource
import app.keywords.impl.KeywordsRepositoryImpl
import app.locale.ModuleProvider
import app.store3.ProductStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class KeywordsRepositoryFactory : (Scope, ParametersHolder) -> Any {
  /**
   * Parameters are unused, so each instance depends only on what the scope binds.
   */
  public override fun `invoke`(scope: Scope, parameters: ParametersHolder): Any =
      KeywordsRepositoryImpl(scope.`get`(ModuleProvider::class, null, null),
      scope.`get`(CmsRemoteDataSource::class, null, null), scope.`get`(ProductStore::class, null,
      null))
}

/*
 * Builds a TrueTypeFontsRepositoryImpl from six scope bindings resolved inline, left to right, and
 * ignores parameters.
 */
package app.di3

import app.content3.CmsRemoteDataSource
import app.data.EntryStore
import app.files.FilesManager
import app.font.TrueTypeFontsRepositoryImpl
import app.layout.data.FontProvider
import app.layout.data.LayoutRepository
import app.locale.ModuleProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TrueTypeFontsRepositoryFactory : (Scope, ParametersHolder) -> Any {
  /**
   * Dependencies are looked up by interface, so whatever the scope binds to LayoutRepository,
   * EntryStore or FontProvider is injected, and a missing one throws before construction.
   */
  public override fun `invoke`(scope: Scope, parameters: ParametersHolder): Any =
      TrueTypeFontsRepositoryImpl(scope.`get`(ModuleProvider::class, null, null),
      scope.`get`(CmsRemoteDataSource::class, null, null), scope.`get`(LayoutRepository::class, null,
      null), scope.`get`(FontProvider::class, null, null), scope.`get`(EntryStore::class, null, null), scope.`get`(FilesManager::class, null, null))
}

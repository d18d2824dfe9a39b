/*
 * Constructs a KeyboardThemeInteractorImpl from scope bindings and declares the concrete return
 * type, unlike the factories returning Any, so callers need no cast.
 */
package app.di3

import app.font2.FontLocalDataSource
import app.keyboard.theme4.KeyboardThemeInteractorImpl
import app.loader.CustomizationListener
import app.loader.FontNameStorage
import app.service.state.KeyboardEditorRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.keyboard.mapper.KeyboardUserThemeDomainMapper

/**
 * Takes five scope dependencies in constructor order. KeyboardUserThemeDomainMapper, resolved last,
 * needs its own definition or get throws.
 */
internal class KeyboardThemeInteractorFactory : (Scope, ParametersHolder) -> KeyboardThemeInteractorImpl {
  /**
   * Arguments are evaluated left to right, so FontNameStorage is resolved first and a failed
   * lookup stops all later ones; ParametersHolder is ignored.
   */
  public override fun `invoke`(scope: Scope, parameters: ParametersHolder): KeyboardThemeInteractorImpl =
      KeyboardThemeInteractorImpl(scope.`get`(FontNameStorage::class, null, null),
      scope.`get`(KeyboardEditorRepository::class, null, null),
      scope.`get`(FontLocalDataSource::class, null, null),
      scope.`get`(CustomizationListener::class, null, null), scope.`get`(KeyboardUserThemeDomainMapper::class, null, null))
}

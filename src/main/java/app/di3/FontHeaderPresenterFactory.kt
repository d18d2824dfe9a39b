/*
 * Creates a FontHeaderPresenter by resolving its five dependencies from the Koin scope inline, in
 * constructor order, so the first missing definition stops construction.
 */
package app.di3

import analytics.interactor.AnalyticsTracker
import app.actions.ExceptionObserver
import app.locale.ModuleProvider
import app.state.Library
import font.header.presenter.FontHeaderPresenter
import interactor.Clipboard
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FontHeaderPresenterFactory : (Scope, ParametersHolder) -> Any {
  /**
   * A null qualifier and null parameters make each get use the default, unqualified binding, and
   * the incoming parameters are never passed on.
   */
  public override fun `invoke`(scope: Scope, parameters: ParametersHolder): Any =
      FontHeaderPresenter(scope.`get`(ModuleProvider::class, null, null), scope.`get`(Library::class,
      null, null), scope.`get`(AnalyticsTracker::class, null, null), scope.`get`(Clipboard::class, null,
      null), scope.`get`(ExceptionObserver::class, null, null))
}

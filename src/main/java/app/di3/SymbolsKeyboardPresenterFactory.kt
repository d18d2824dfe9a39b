/*
 * Resolves five dependencies into locals and builds a SymbolsKeyboardPresenter whose constructor
 * takes them in a different order from the one they are fetched in.
 */
package app.di3

import analytics.interactor.AnalyticsTracker
import app.actions.ExceptionObserver
import app.locale.ModuleProvider
import app.media.data.MediaDataSource
import app.symbols.SymbolsTitleHolder
import app.symbols.presentation.SymbolsKeyboardPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SymbolsKeyboardPresenterFactory : (Scope, ParametersHolder) -> Any {
  public override fun `invoke`(scope: Scope, parameters: ParametersHolder): Any {
    // Dependencies are resolved in this order, then passed in constructor order
    val moduleProvider: ModuleProvider = scope.`get`(ModuleProvider::class, null, null)
    val mediaDataSource: MediaDataSource = scope.`get`(MediaDataSource::class, null, null)
    // Fetched third but passed last; the separate locals keep lookup order apart from argument
    // order.
    val exceptionObserver: ExceptionObserver = scope.`get`(ExceptionObserver::class, null, null)
    val analyticsTracker: AnalyticsTracker = scope.`get`(AnalyticsTracker::class, null, null)
    val titleHolder: SymbolsTitleHolder = scope.`get`(SymbolsTitleHolder::class, null, null)
    // Argument positions are analytics third, title holder fourth and exception observer fifth, so
    // reordering the locals changes only which missing binding is reported first.
    return SymbolsKeyboardPresenter(moduleProvider, mediaDataSource, analyticsTracker,
      titleHolder, exceptionObserver)
  }
}

/*
 * Serves two definitions by id: 0 resolves twelve scope bindings and assembles a
 * KeyboardThemesPresenter, and any other id creates an AdvertisingIdHolder after building an
 * AdvertisingIdFetcher from the Android context. The presenter branch fetches into locals first,
 * so lookup order is independent of argument order.
 */
package app.di3

import advertising.AdvertisingIdFetcher
import analytics.interactor.AnalyticsTracker
import app.actions.ExceptionObserver
import app.context2.AdvertisingIdHolder
import app.font2.FontLocalDataSource
import app.locale.ModuleProvider
import app.service.state.KeyboardEditorRepository
import app.state.RequestSource
import app.state.SessionManager
import callback.KeyValueWriter
import callback.PreviewExistenceChecker
import callback.SuspendAction
import content.update.ContentUpdateListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.theme.KeyboardThemesPresenter
import app.keyboard.interactor.KeyboardThemeInteractor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The id is fixed per instance, so two instances with different ids give two definitions that
 * share this class.
 */
internal class ThemeAndAdvertisingFactory(
  private val id: Int,
) : (Scope, ParametersHolder) -> Any {
  public override fun `invoke`(scope: Scope, parameters: ParametersHolder): Any {
    when (id) {
      0 -> {
        // Dependencies are resolved in this order, then passed in constructor order
        val moduleProvider: ModuleProvider = scope.`get`(ModuleProvider::class, null, null)
        val themeInteractor: KeyboardThemeInteractor =
          scope.`get`(KeyboardThemeInteractor::class, null, null)
        val editorRepository: KeyboardEditorRepository =
          scope.`get`(KeyboardEditorRepository::class, null, null)
        val sessionManager: SessionManager = scope.`get`(SessionManager::class, null, null)
        val requestSource: RequestSource = scope.`get`(RequestSource::class, null, null)
        // Resolved sixth but passed eleventh, just before the font data source.
        val exceptionObserver: ExceptionObserver =
          scope.`get`(ExceptionObserver::class, null, null)
        val analyticsTracker: AnalyticsTracker = scope.`get`(AnalyticsTracker::class, null, null)
        // Resolved eighth and passed last, as the twelfth argument.
        val fontLocalDataSource: FontLocalDataSource =
          scope.`get`(FontLocalDataSource::class, null, null)
        val keyValueWriter: KeyValueWriter = scope.`get`(KeyValueWriter::class, null, null)
        val previewExistenceChecker: PreviewExistenceChecker =
          scope.`get`(PreviewExistenceChecker::class, null, null)
        val contentUpdateListener: ContentUpdateListener =
          scope.`get`(ContentUpdateListener::class, null, null)
        val suspendAction: SuspendAction = scope.`get`(SuspendAction::class, null, null)
        // There are twelve locals and twelve arguments: analytics moves up to sixth position,
        // while the exception observer and the font source come at the end.
        return KeyboardThemesPresenter(moduleProvider, themeInteractor, editorRepository,
          sessionManager, requestSource, analyticsTracker, keyValueWriter,
          previewExistenceChecker, contentUpdateListener, suspendAction, exceptionObserver,
          fontLocalDataSource)
      }
      else -> {
        // Any non-zero id reaches this branch, and androidContext fails if the Koin application
        // was started without an Android context.
        val context = scope.androidContext()
        // The fetcher is built here but not handed to the holder
        AdvertisingIdFetcher(context, 4)
        // The holder is constructed with no arguments, and each call to this branch creates a new
        // one.
        return AdvertisingIdHolder()
      }
    }
  }
}

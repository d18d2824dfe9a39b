/*
 * Koin factory for the wallpaper setup tab. The view model gets the theme id passed at the call
 * and resolves its twelve other dependencies from the given scope.
 */
package fonts

import analytics.interactor.AnalyticsTracker
import app.config.RemoteBitmapProvider
import app.loader.FontCatalogSource
import app.locale.ModuleProvider
import app.state.AdHost
import app.state.Exchanger
import app.state.RequestSource
import app.state.ScreenController
import app.state.SessionManager
import app.state.Storage
import app.state.Toggleable
import app.themes.wallpaper.ThemeSetupWallpaperTabViewModel
import app.wallpaper.WallpaperSaver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the wallpaper tab's view model for the theme whose id is the first parameter.
 */
class WallpaperTabFactory(val kind: Int) : (Scope, ParametersHolder) -> ThemeSetupWallpaperTabViewModel {
    /**
     * This order differs from the icons tab, where AdHost comes before AnalyticsTracker, so each
     * list must follow its own constructor. A type with no definition in the scope makes Koin
     * throw when the factory runs.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ThemeSetupWallpaperTabViewModel =
        ThemeSetupWallpaperTabViewModel(
            params.get(),
            scope.get<ModuleProvider>(),
            scope.get<FontCatalogSource>(),
            scope.get<RemoteBitmapProvider>(),
            scope.get<WallpaperSaver>(),
            scope.get<SessionManager>(),
            scope.get<RequestSource>(),
            scope.get<Storage>(),
            scope.get<ScreenController>(),
            scope.get<Toggleable>(),
            scope.get<AnalyticsTracker>(),
            scope.get<AdHost>(),
            scope.get<Exchanger>(),
        )
}

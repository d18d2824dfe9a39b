/*
 * Koin factory for the icons setup tab. Its view model takes the theme id from the call's
 * parameters and resolves its twelve other dependencies from the scope it is built in.
 */
package fonts

import analytics.interactor.AnalyticsTracker
import app.device.DeviceAppsInfoProvider
import app.widget.observer.IconWidgetObserver
import app.loader.FontCatalogSource
import app.locale.ModuleProvider
import app.state.AdHost
import app.state.RequestSource
import app.state.ScreenController
import app.state.SessionManager
import app.state.Toggleable
import app.wallpaper.WallpaperProvider
import app.widget3.WidgetProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import theme.setup.icons.ThemeSetupIconsTabViewModel

/**
 * Builds the icons tab's view model for the theme whose id is the first parameter.
 */
class IconsTabFactory(val kind: Int) : (Scope, ParametersHolder) -> ThemeSetupIconsTabViewModel {
    /**
     * Arguments are positional and each is resolved by its stated type, so the type at each place
     * must match the constructor's parameter there. A type with no definition in the scope makes
     * Koin throw.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ThemeSetupIconsTabViewModel =
        ThemeSetupIconsTabViewModel(
            params.get(),
            scope.get<ModuleProvider>(),
            scope.get<FontCatalogSource>(),
            scope.get<WidgetProvider>(),
            scope.get<SessionManager>(),
            scope.get<RequestSource>(),
            scope.get<ScreenController>(),
            scope.get<Toggleable>(),
            scope.get<AdHost>(),
            scope.get<WallpaperProvider>(),
            scope.get<DeviceAppsInfoProvider>(),
            scope.get<IconWidgetObserver>(),
            scope.get<AnalyticsTracker>(),
        )
}

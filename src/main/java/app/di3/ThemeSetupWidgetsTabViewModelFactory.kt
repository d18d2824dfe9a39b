/*
 * Koin definition function for ThemeSetupWidgetsTabViewModel that combines one caller-supplied
 * String with fourteen scope dependencies. The String must be passed as the first definition
 * parameter when the view model is requested.
 */
package app.di3

import analytics.interactor.AnalyticsTracker
import app.loader.FontCatalogSource
import app.locale.ModuleProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as FactoryScope
import app.state.AdHost
import app.state.Catalog
import app.state.Exchanger
import app.state.RequestSource
import app.state.ScreenController
import app.state.SessionManager
import app.state.Storage
import app.state.Toggleable
import app.wallpaper.WallpaperCatalog
import app.widget3.WidgetProvider
import shortcut.SelectedWidgetSizeStore
import app.widget5.ThemeSetupWidgetsTabViewModel

class ThemeSetupWidgetsTabViewModelFactory : Function2<FactoryScope, ParametersHolder, ThemeSetupWidgetsTabViewModel> {
    override fun invoke(factory: FactoryScope, parametersHolder: ParametersHolder): ThemeSetupWidgetsTabViewModel {
        // Index 0 of the holder becomes the first argument, and the cast throws if that value is
        // not a String. The type of each later lookup is inferred from the constructor parameter
        // it fills, so every class literal must match that position.
        return ThemeSetupWidgetsTabViewModel(parametersHolder.elementAt<String>(0, String::class) as String, factory.get(ModuleProvider::class, null, null), factory.get(FontCatalogSource::class, null, null), factory.get(WallpaperCatalog::class, null, null), factory.get(Catalog::class, null, null), factory.get(Toggleable::class, null, null), factory.get(SessionManager::class, null, null), factory.get(ScreenController::class, null, null), factory.get(RequestSource::class, null, null), factory.get(Storage::class, null, null), factory.get(AdHost::class, null, null), factory.get(AnalyticsTracker::class, null, null), factory.get(WidgetProvider::class, null, null), factory.get(SelectedWidgetSizeStore::class, null, null), factory.get(Exchanger::class, null, null))
    }
}

/*
 * Koin definition function for ObleNexSetupViewModel that combines one caller-supplied String with
 * twelve dependencies looked up in the scope. The String must be passed as the first definition
 * parameter when the view model is requested, for example with parametersOf; every other argument
 * comes from scope lookups by type with no qualifier.
 */
package app.di3

import analytics.interactor.AnalyticsTracker
import app.device.DeviceAppsInfoProvider
import app.loader.FontFamilySource
import app.locale.ModuleProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as FactoryScope
import app.state.AdHost
import app.state.RequestSource
import app.state.ScreenController
import app.state.SessionManager
import app.state.Toggleable
import app.wallpaper.WallpaperProvider
import app.widget.observer.IconWidgetObserver
import app.widget3.WidgetProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install.ObleNexSetupViewModel

internal class RalvaLiaViewModelFactory : Function2<FactoryScope, ParametersHolder, ObleNexSetupViewModel> {
    override fun invoke(factory: FactoryScope, parametersHolder: ParametersHolder): ObleNexSetupViewModel {
        // The first argument is the parameter at index 0; the explicit cast throws if that value
        // is not a String. The remaining twelve lookups run in the order the constructor lists
        // them.
        return ObleNexSetupViewModel(parametersHolder.elementAt<String>(0, String::class) as String, factory.get<ModuleProvider>(ModuleProvider::class, null, null), factory.get<WidgetProvider>(WidgetProvider::class, null, null), factory.get<SessionManager>(SessionManager::class, null, null), factory.get<RequestSource>(RequestSource::class, null, null), factory.get<ScreenController>(ScreenController::class, null, null), factory.get<Toggleable>(Toggleable::class, null, null), factory.get<AdHost>(AdHost::class, null, null), factory.get<WallpaperProvider>(WallpaperProvider::class, null, null), factory.get<FontFamilySource>(FontFamilySource::class, null, null), factory.get<DeviceAppsInfoProvider>(DeviceAppsInfoProvider::class, null, null), factory.get<IconWidgetObserver>(IconWidgetObserver::class, null, null), factory.get<AnalyticsTracker>(AnalyticsTracker::class, null, null))
    }
}

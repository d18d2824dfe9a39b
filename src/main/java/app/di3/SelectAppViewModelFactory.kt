/*
 * Builds an IconCoverSelectAppViewModel from caller-supplied strings plus a ModuleProvider and a
 * DeviceAppsInfoProvider resolved from the Koin scope.
 */
package app.di3

import app.device.DeviceAppsInfoProvider
import app.locale.ModuleProvider
import org.koin.core.parameter.ParametersHolder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.select_app.IconCoverSelectAppViewModel
import org.koin.core.scope.Scope

class SelectAppViewModelFactory : (Scope, ParametersHolder) -> IconCoverSelectAppViewModel {

    // The first three parameters are the strings passed when the view model is requested.
    override fun invoke(scope: Scope, parameters: ParametersHolder): IconCoverSelectAppViewModel {
        // elementAt reads by position and type, so callers must pass at least three String values
        // in this order. A missing or non-String value makes resolution throw rather than yield
        // null.
        return IconCoverSelectAppViewModel(
            parameters.elementAt(0, String::class),
            parameters.elementAt(1, String::class),
            parameters.elementAt(2, String::class),
            scope.get(ModuleProvider::class, null, null),
            scope.get(DeviceAppsInfoProvider::class, null, null)
        )
    }
}

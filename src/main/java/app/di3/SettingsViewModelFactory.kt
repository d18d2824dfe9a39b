/*
 * Builds the settings view model from nine services, each resolved from the Koin scope by the type
 * of the constructor slot it fills.
 */
package app.di3

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings.SettingsViewModel
import org.koin.core.scope.Scope as FactoryScope
import org.koin.core.parameter.ParametersHolder

// Factory for SettingsViewModel — passes all required services from DI scope
internal class SettingsViewModelFactory : Function2<FactoryScope, ParametersHolder, SettingsViewModel> {
    override fun invoke(scope: FactoryScope, params: ParametersHolder): SettingsViewModel {
        // No caller parameters are used, so the view model can be requested without arguments. Any
        // of the nine types lacking a Koin definition makes creation fail.
        return SettingsViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}

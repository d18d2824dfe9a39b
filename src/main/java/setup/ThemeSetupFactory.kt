package setup

import analytics.interactor.AnalyticsTracker
import app.loader.FontCatalogSource
import app.state.AdHost
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.ThemeSetupViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the theme setup screen's view model: the theme id is the first parameter, the saved state
 * comes with the view model's parameters and the rest from the scope.
 */
internal class ThemeSetupFactory(val kind: Int) : (Scope, ParametersHolder) -> ThemeSetupViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ThemeSetupViewModel =
        ThemeSetupViewModel(
            params.get(),
            params.get(),
            scope.get<FontCatalogSource>(),
            scope.get<AnalyticsTracker>(),
            scope.get<AdHost>(),
        )
}

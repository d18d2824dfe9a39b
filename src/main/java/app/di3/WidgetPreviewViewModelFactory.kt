/*
 * Koin definition function for WidgetPreviewViewModel that takes three Strings from the caller's
 * definition parameters and two catalogs from the scope.
 */
package app.di3

import app.loader.FontCatalogSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as FactoryScope
import app.state.Catalog
import app.theme.widgetsize.WidgetPreviewViewModel

class WidgetPreviewViewModelFactory : Function2<FactoryScope, ParametersHolder, WidgetPreviewViewModel> {
    override fun invoke(factory: FactoryScope, parametersHolder: ParametersHolder): WidgetPreviewViewModel {
        // The parameters at indices 0, 1 and 2 fill the first three arguments in that order, so
        // the caller must pass exactly that order; each cast throws if its value is not a String.
        return WidgetPreviewViewModel(parametersHolder.elementAt<String>(0, String::class) as String, parametersHolder.elementAt<String>(1, String::class) as String, parametersHolder.elementAt<String>(2, String::class) as String, factory.get(FontCatalogSource::class, null, null), factory.get<Catalog>(Catalog::class, null, null))
    }
}

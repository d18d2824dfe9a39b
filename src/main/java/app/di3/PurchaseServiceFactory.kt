/*
 * Creates a LocalThemeDataSourceAdapter whose single constructor argument comes from the Koin
 * scope by inferred type, so that type needs a definition there. Caller parameters are ignored.
 */
package app.di3

import app.keyboard.local.LocalThemeDataSourceAdapter
import org.koin.core.scope.Scope as FactoryScope
import org.koin.core.parameter.ParametersHolder

// Factory for LocalThemeDataSourceAdapter — retrieves KeyboardTemplateCatalog dependency
class PurchaseServiceFactory : Function2<FactoryScope, ParametersHolder, LocalThemeDataSourceAdapter> {
    override fun invoke(scope: FactoryScope, params: ParametersHolder): LocalThemeDataSourceAdapter {
        return LocalThemeDataSourceAdapter(scope.get())
    }
}

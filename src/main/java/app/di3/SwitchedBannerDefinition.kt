package app.di3

import font.interactor.FontCatalogImpl
import app.banner3.GarmeLixController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Kind 0 yields FontCatalogImpl built on the true type fonts repository (FontBundleRepository).
 * Every other value yields GarmeLixController, built on the banner store (KeyValueStore).
 */
internal class SwitchedBannerDefinition(val kind: Int) :
    Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = when(kind) {
        0 -> FontCatalogImpl(
                scope.get()
            )

        else -> GarmeLixController(
                scope.get()
            )
    }
}

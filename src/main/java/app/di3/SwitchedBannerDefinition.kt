package app.di3

import app.fontdownload.DownloadFontsUseCase
import font.interactor.FontCatalogImpl
import app.banner3.GarmeLixController
import app.repository.CatalogRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Kind 0 yields FontCatalogImpl built on CatalogRepository. Every other value yields
 * GarmeLixController, which needs a DownloadFontsUseCase definition.
 */
internal class SwitchedBannerDefinition(val kind: Int) :
    Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = when(kind) {
        0 -> FontCatalogImpl(
                scope.get<CatalogRepository>()
            )

        else -> GarmeLixController(
                scope.get<DownloadFontsUseCase>()
            )
    }
}

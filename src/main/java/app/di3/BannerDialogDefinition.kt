/*
 * Creates banner dialog objects for Koin, choosing what to build by the kind fixed at
 * construction; only the view model branch reads caller parameters.
 */
package app.di3

import app.banner3.GarmeLixController
import app.banner3.UrlUtils
import app.keyboard.theme3.LoadAndSaveContentLocalizationValuesUseCase
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.dialog.GarmeLixDialogViewModel
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

/**
 * Kind 0 builds LoadAndSaveContentLocalizationValuesUseCase and any other value builds
 * GarmeLixDialogViewModel.
 */
internal class BannerDialogDefinition(val kind: Int) :
    Function2<Scope, ParametersHolder, Any> {
    /**
     * For any non-zero kind called without a BannerType parameter, the view model branch throws
     * DefinitionParameterException with the type's full name instead of building anything.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = when(kind) {
        // Every scope.get() infers its type from the constructor parameter it fills, so each of
        // those types needs a Koin definition or resolution throws.
        0 -> LoadAndSaveContentLocalizationValuesUseCase(
                scope.get(),
                scope.get()
            )

        else -> GarmeLixDialogViewModel(
                // The banner type must be passed in as a parameter
                parametersHolder.getOrNull<BannerType>(BannerType::class)
                    ?: throw DefinitionParameterException(
                        "No value found for type '" + BannerType::class.getFullName() + "'"
                    ),
                scope.get(),
                scope.get<GarmeLixController>(),
                scope.get<UrlUtils>(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
            )
    }
}

/*
 * Builds the crop-screen view model from one caller-supplied string plus four services resolved
 * from the Koin scope.
 */
package app.di3

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.crop.KeyboardThemeEditorCropViewModel as CropViewModel
import org.koin.core.scope.Scope as FactoryScope
import org.koin.core.parameter.ParametersHolder

class CropViewModelFactory : Function2<FactoryScope, ParametersHolder, CropViewModel> {
    override fun invoke(scope: FactoryScope, params: ParametersHolder): CropViewModel {
        // Destructuring reads parameter index 0 as the image URI string, so the caller must pass a
        // String there when requesting this view model.
        val (croppedImageUri: String) = params
        return CropViewModel(
            bgPath = croppedImageUri,
            dispatcherProvider = scope.get(),
            resourceProvider = scope.get(),
            analytic = scope.get(),
            exceptionsEmitter = scope.get(),
        )
    }
}

/*
 * Builds UnlockUnicodeFontsByRewardViewModel from a UnicodeFontsByRewardFrom value that the caller
 * passes first, plus nine dependencies resolved from the Koin scope by type.
 */
package app.di3

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts.UnicodeFontsByRewardFrom
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts.UnlockUnicodeFontsByRewardViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UnicodeFontsViewModelDefinition : Function2<Scope, ParametersHolder, Any> {
    /**
     * Creation fails when the first parameter is absent or is of another type. The named
     * resourceProvider stays in its own position, so the arguments around it remain positional.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        UnlockUnicodeFontsByRewardViewModel(
            // taken by position, not looked up by type
            params.elementAt(0, UnicodeFontsByRewardFrom::class),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            resourceProvider = scope.get(),
            scope.get(),
        )
}

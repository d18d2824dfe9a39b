/*
 * Builds StickerFontHeaderPresenter from seven dependencies resolved from the Koin scope. Each
 * lookup's type is inferred from its position, so the argument order must follow the constructor.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import welrivia.presenter.StickerFontHeaderPresenter

class StickerFontHeaderPresenterSingletonDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        StickerFontHeaderPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}

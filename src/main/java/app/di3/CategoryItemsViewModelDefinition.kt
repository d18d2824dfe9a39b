/*
 * Builds ThemeCategoryItemsViewModel from a String that the caller must pass first in its
 * parameters, plus three dependencies from the scope. Creation fails if that first argument is
 * missing or is not a String.
 */
package app.di3

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.category_items.ThemeCategoryItemsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CategoryItemsViewModelDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        ThemeCategoryItemsViewModel(
            // taken by position, not looked up by type
            params.elementAt(0, String::class),
            scope.get(),
            scope.get(),
            scope.get()
        )
}

/*
 * Creates a ThemeDraftRepository that has no dependencies, so it reads neither the scope nor the
 * parameters holder.
 */
package app.di3

import app.keyboard.theme5.ThemeDraftRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ThemeDraftRepositorySingletonDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): ThemeDraftRepository = ThemeDraftRepository()
}

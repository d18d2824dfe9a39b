/*
 * Koin definition building LoadAndUpdateRaldeVanUseCase from ModuleProvider and
 * FontLocalDataSource; it declares the concrete use-case type as its result, so callers of invoke
 * need no cast.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.font2.FontLocalDataSource
import app.keyboard.theme3.LoadAndUpdateRaldeVanUseCase
import app.locale.ModuleProvider

internal class LoadRaldeVanDefinition : Function2<Scope, ParametersHolder, LoadAndUpdateRaldeVanUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LoadAndUpdateRaldeVanUseCase {
        return LoadAndUpdateRaldeVanUseCase(p1.get(ModuleProvider::class, null, null), p1.get(FontLocalDataSource::class, null, null))
    }
}

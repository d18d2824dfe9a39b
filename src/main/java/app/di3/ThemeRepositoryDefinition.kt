/*
 * Koin definition that builds ThemeRepositoryImpl from the AppComponents instance in the scope,
 * the same dependency MelvoVikDbDataSourceImpl takes.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.themes.ThemeRepositoryImpl
import app.di2.AppComponents

internal class ThemeRepositoryDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        return ThemeRepositoryImpl(p1.get(AppComponents::class, null, null))
    }
}

/*
 * Creates a KeyboardThemeIdMigrationUseCase from seven dependencies resolved positionally from the
 * Koin scope. Passed parameters are ignored.
 */
package app.di3

import app.migration.KeyboardThemeIdMigrationUseCase
import org.koin.core.scope.Scope as FactoryScope
import org.koin.core.parameter.ParametersHolder

// Factory for KeyboardThemeIdMigrationUseCase
class SyncWorkerFactory : Function2<FactoryScope, ParametersHolder, KeyboardThemeIdMigrationUseCase> {
    override fun invoke(scope: FactoryScope, params: ParametersHolder): KeyboardThemeIdMigrationUseCase {
        // Argument order must follow the constructor, since each lookup's type is inferred from
        // its slot.
        return KeyboardThemeIdMigrationUseCase(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}

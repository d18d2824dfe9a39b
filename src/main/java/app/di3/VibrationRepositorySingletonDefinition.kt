/*
 * Creates VibrationRepositoryImpl from the Android context plus two scope-resolved dependencies.
 * androidContext() needs Koin to have been started with a context, or construction fails.
 */
package app.di3

import app.repository.vibration.VibrationRepositoryImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class VibrationRepositorySingletonDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        VibrationRepositoryImpl(
            context = scope.androidContext(),
            scope.get(),
            scope.get()
        )
}

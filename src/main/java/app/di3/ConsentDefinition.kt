/*
 * Supplies a Play Core AppUpdateManager to Koin, created from the Android context.
 */
package app.di3

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ConsentDefinition(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * The when has only an else branch, so every kind value yields the same kind of update
     * manager.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = when(kind) {
        else -> {
            val modAwareUpdateManager = AppUpdateManagerFactory.create(scope.androidContext())
            modAwareUpdateManager
        }
    }
}

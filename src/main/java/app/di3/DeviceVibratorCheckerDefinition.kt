/*
 * Builds a DeviceVibratorChecker for Koin from the Android context, so Koin must be started with
 * an Android context first.
 */
package app.di3

import app.device.DeviceVibratorChecker
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DeviceVibratorCheckerDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        DeviceVibratorChecker(scope.androidContext())
}

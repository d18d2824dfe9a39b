package retry

import app.vibration.KeyboardVibrationSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the keyboard's vibration settings on the vibration toggle state. Registered as a factory,
 * so each consumer gets its own.
 */
class RetryPolicyFactory(val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        KeyboardVibrationSettings(scope.get())
}

package app.keyboard.host.di

import app.ads4.AppLovinAdProvider
import keyboard.host.KeyboardHost
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the one ad host the keyboard and the app share: AppLovin, with the activity provider and
 * the callback resolved from the graph.
 */
class KeyboardHostDefinition(val kind: Int) : (Scope, ParametersHolder) -> KeyboardHost {
    override fun invoke(scope: Scope, params: ParametersHolder): KeyboardHost =
        AppLovinAdProvider(scope.get(), scope.get(), scope.get())
}

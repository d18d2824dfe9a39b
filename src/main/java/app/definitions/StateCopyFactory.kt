package app.definitions

import app.di3.CoinsErrorReporter
import app.security.storage.SecureCoinsBalance
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the coins balance store; its storage errors go to analytics under the coinsStorage tag.
 */
internal class StateCopyFactory(private val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        SecureCoinsBalance(scope.androidContext(), CoinsErrorReporter(scope.get()))
}

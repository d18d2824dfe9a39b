/*
 * Registers a shared IO coroutine scope for data store writes and an AppInstallInfo factory with
 * Koin. It also offers a factory function that builds AppInstallInfo from a scope's Android
 * context.
 */
package app.di.core

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.di.core.DataStoreNames.dataStoreWriteScope
import app.store2.AppInstallInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

internal val coreScopeBeans: Module = module {
    single(qualifier = dataStoreWriteScope) {
        // SupervisorJob lets one failed write coroutine fail alone, without cancelling the shared
        // scope.
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
    // This is a factory, not a single, so each request gets a new AppInstallInfo.
    factory { AppInstallInfo(androidContext()) }
}

/**
 * Builds the app install info from the application context.
 */
class ScopeFactory(val kind: Int) : (Scope, ParametersHolder) -> Any {
    /**
     * kind is not read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = AppInstallInfo(scope.androidContext())
}

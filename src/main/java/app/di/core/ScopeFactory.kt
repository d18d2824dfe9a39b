package app.di.core

import app.store2.AppInstallInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

internal val coreScopeBeans: Module = module {
    // Shared IO scope; SupervisorJob stops one failed write from cancelling the others.
    single(qualifier = dataStoreWriteScope) {
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
    // factory, so each lookup builds a new instance.
    factory { AppInstallInfo(androidContext()) }
}

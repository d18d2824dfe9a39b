package app.di.services

import app.network2.OpenAiService
import app.theme.export.ThemeJsonWriter
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import app.network.interceptors.NetworkErrorInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val coreServiceBeans: Module = module {
    single { OpenAiService() }
    // The second argument is resolved from the graph, so its type must be registered.
    single { ThemeJsonWriter(androidContext(), get()) }
}

/**
 * Kind 0 builds the network error interceptor (a new one each time); any other kind the theme JSON
 * writer, the app's customization listener.
 */
class ServiceFactory(val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        0 -> NetworkErrorInterceptor()
        else -> ThemeJsonWriter(scope.androidContext(), scope.get())
    }
}

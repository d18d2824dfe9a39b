package app.di4

import app.dispatch.DispatcherProvider
import org.koin.core.module.Module
import org.koin.dsl.module
import weather.WeatherApi
import weather.WeatherClient
import weather.ScriptCodeProvider

val AppModule: Module = module {
    // Koin resolves these get() calls on first use, so declaration order does not matter.
    single { WeatherApi(get<WeatherClient>(), get<DispatcherProvider>(), get<ScriptCodeProvider>()) }
    single { WeatherClient() }
    factory { ScriptCodeProvider() }
}

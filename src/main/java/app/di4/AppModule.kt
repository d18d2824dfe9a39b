package app.di4

import app.locale.LanguageProvider
import org.koin.core.module.Module
import org.koin.dsl.module
import weather.WeatherApi
import weather.WeatherClient
import weather.ScriptCodeProvider

val AppModule: Module = module {
    // Koin resolves these get() calls on first use, so declaration order does not matter. The
    // OpenWeatherMap key is the setting `weather.apiKey` (the stand-in server asks for none).
    single { WeatherApi(System.getProperty("weather.apiKey").orEmpty(), get<WeatherClient>(), get<LanguageProvider>(), get<ScriptCodeProvider>()) }
    single { WeatherClient() }
    factory { ScriptCodeProvider() }
}

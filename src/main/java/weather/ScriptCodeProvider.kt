package weather

/**
 * The mapper WeatherApi is built with (Koin's factory in app.di4.AppModule). WeatherApi keeps it
 * but calls none of its members, so it declares none.
 */
class ScriptCodeProvider

/*
 * Fetches current weather for a coordinate pair over HTTP and publishes the result in
 * currentWeatherState. requestCurrent builds the query from the coordinates, the key, the units
 * taken from the locale and the app language. It then runs the call through retrying, which
 * repeats failed attempts with one-minute pauses and falls back to the dash placeholder. Each
 * attempt decodes the body into CurrentDTO and maps the temperature and the first weather entry
 * into CurrentWeatherData. The last coordinates are kept so that onLocationFailed can repeat the
 * request later.
 */
package weather

import android.icu.util.LocaleData
import android.icu.util.ULocale
import android.text.format.DateUtils
import app.locale.LanguageProvider
import logging.AppLogger
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.lib_weatherapi.CurrentDTO
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

class WeatherApi(
    private val openWeatherApiKey: String,
    weatherClient: WeatherClient,
    private val appLanguageCodeProvider: LanguageProvider,
    private val mapper: ScriptCodeProvider
) {

    /**
     * Starts as the dash placeholder and is overwritten after each completed requestCurrent, with
     * the placeholder when every attempt fails.
     */
    val currentWeatherState = MutableStateFlow(CurrentWeatherData.DASH_PLACEHOLDER)

    private val httpClient: OkHttpClient

    init {
        val httpClientBuilder = OkHttpClient.Builder()
        httpClientBuilder.connectTimeout(30, TimeUnit.SECONDS)
        httpClientBuilder.readTimeout(30, TimeUnit.SECONDS)
        httpClientBuilder.writeTimeout(5, TimeUnit.SECONDS)
        // Lets OkHttp retry connection-level failures itself, separately from the minute-spaced
        // attempts in retrying.
        httpClientBuilder.retryOnConnectionFailure(true)
        httpClient = httpClientBuilder.build()
    }

    /**
     * Last coordinates passed to requestCurrent. It stays null until the first call.
     */
    private var pendingCoordinates: Pair<Double, Double>? = null

    suspend fun onLocationFailed(): Boolean {
        // Replays the last requested coordinates. If none were ever stored, it returns false
        // without making a request.
        val coordinates = pendingCoordinates
        return when {
            coordinates != null -> requestCurrent(coordinates.first, coordinates.second)
            else -> false
        }
    }

    suspend fun requestCurrent(
        lat: Double,
        lon: Double
    ): Boolean {
        // Stored before the request runs, so a later onLocationFailed can replay it even if this
        // request fails.
        pendingCoordinates = lat to lon
        // Only the US measurement system gives IMPERIAL. Any other system, UK included, gets
        // METRIC.
        val units = when (LocaleData.getMeasurementSystem(ULocale.forLocale(Locale.getDefault()))) {
            LocaleData.MeasurementSystem.US -> Units.IMPERIAL
            else -> Units.METRIC
        }
        // weatherUrl() must parse as an http(s) URL; otherwise the !! throws before any attempt
        // starts.
        val urlBuilder = weatherUrl().toHttpUrlOrNull()!!.newBuilder()
        urlBuilder.addQueryParameter("lat", lat.toString())
        urlBuilder.addQueryParameter("lon", lon.toString())
        urlBuilder.addQueryParameter("appid", openWeatherApiKey)
        urlBuilder.addQueryParameter("units", units.name.lowercase())
        urlBuilder.addQueryParameter("lang", appLanguageCodeProvider.getLanguageCode())
        val urlString = urlBuilder.build().toString()
        // The API key is masked so it does not end up in the logs.
        val loggedUrl = urlBuilder.build().newBuilder().setQueryParameter("appid", "***").build()
        AppLogger.info("[Widgets][Weather] request current weather url=$loggedUrl")
        val currentWeatherData = retrying(CurrentWeatherData.DASH_PLACEHOLDER, 3, RetryAllErrors()) {
            // The HTTP call runs synchronously inside this block. Its body or its exception
            // resumes the coroutine, so failures reach retrying.
            val responseBody = suspendCancellableCoroutine<ResponseBody?> { continuation ->
                try {
                    val request = Request.Builder().url(urlString).build()
                    val response = httpClient.newCall(request).execute()
                    continuation.resume(response.body)
                } catch (error: Exception) {
                    AppLogger.error(error)
                    continuation.resumeWithException(error)
                }
            }
            // A missing body becomes WeatherParseException, which RetryAllErrors accepts, so the
            // attempt is retried.
            val bodyString = responseBody?.string() ?: throw WeatherParseException()
            AppLogger.info("[Global Fonts][Widgets][Weather] weather response $bodyString")
            val json =
                Json {
                    SerializationConfigurator().invoke(this)
                }
            // Decoding errors are logged and turned into null, which the check below converts to
            // WeatherParseException.
            val weatherDto = try {
                json.decodeFromString(CurrentDTO.serializer(), bodyString)
            } catch (error: SerializationException) {
                AppLogger.error(error)
                null
            }
            val weatherTemp = weatherDto?.mainData?.temp
            val weather = weatherDto?.weather?.firstOrNull()
            // The response needs a temperature and at least one weather entry. Only the first
            // entry is used, and a missing main or icon becomes an empty string.
            return@retrying if (weatherDto == null || weatherTemp == null || weather == null)
                throw WeatherParseException() else CurrentWeatherData(
                weatherTemp.toInt().toString(),
                weather.main ?: "",
                weather.icon ?: "",
                units
            )
        }
        currentWeatherState.value = currentWeatherData
        return true
    }

    // Runs the block retriesCount times with a one-minute pause after each accepted failure,
    // then once more; any non-cancellation failure falls back to defaultValue when it is set.
    private suspend fun <T : Any?> retrying(
        defaultValue: T,
        retriesCount: Int,
        predicate: (Throwable) -> Boolean,
        block: suspend () -> T,
    ): T {
        return try {
            // With retriesCount 3, attempts start at about minutes 0, 1 and 2, and the final call
            // comes at minute 3, for four attempts in all.
            for (index in 0 until retriesCount) {
                try {
                    return block()
                } catch (error: Exception) {
                    // Cancellation and rejected errors leave the loop at once. The outer catch
                    // then rethrows cancellation and returns the default for anything else.
                    if (error is CancellationException || !predicate(error)) {
                        throw error
                    }
                }
                delay(1 * DateUtils.MINUTE_IN_MILLIS)
            }
            block()
        } catch (error: Exception) {
            if (error is CancellationException) {
                throw error
            } else {
                // A null default rethrows the error. Here the dash placeholder is non-null, so
                // requestCurrent receives it instead of an exception.
                defaultValue ?: throw error
            }
        }
    }

    companion object {

        const val OPEN_WEATHER_MAP_URL =
            "https://api.openweathermap.org/data/2.5/weather"

        /**
         * The weather server can't be had here: requests go to the URL of the setting
         * `weather.url` (a system property), by default the stand-in server on this machine
         * (stubs/weather/WeatherStandInServer).
         */
        fun weatherUrl(): String = System.getProperty("weather.url") ?: "http://127.0.0.1:8099/data/2.5/weather"

    }

    /**
     * Raised for an empty body or an undecodable or incomplete response.
     */
    class WeatherParseException : Exception()

}

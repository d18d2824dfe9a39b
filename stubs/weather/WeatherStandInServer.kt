// Stand-in for the weather server (OpenWeatherMap's current-weather API), which can't be had here.
// WeatherApi asks the URL of the setting `weather.url` (default http://127.0.0.1:8099/data/2.5/weather);
// this server answers it on this machine. Its readings are worked out from the coordinates asked
// for (warmer towards the equator, the sky from the longitude), in the units asked for.
package weather

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlin.math.abs

object WeatherStandInServer {
    private val skies = listOf("Clear" to "01d", "Clouds" to "03d", "Rain" to "10d", "Snow" to "13d")

    /** Starts the server on [port]; stop it with HttpServer.stop. */
    fun start(port: Int = 8099): HttpServer {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/data/2.5/weather") { exchange ->
            val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }.associate {
                val (key, value) = it.split("=", limit = 2)
                key to URLDecoder.decode(value, "UTF-8")
            }
            val lat = query["lat"]?.toDoubleOrNull()
            val lon = query["lon"]?.toDoubleOrNull()
            val (status, body) = if (lat == null || lon == null) {
                400 to """{"cod":"400","message":"wrong latitude or longitude"}"""
            } else {
                val celsius = 30.0 - abs(lat) * 0.6
                val temp = if (query["units"] == "imperial") celsius * 9 / 5 + 32 else celsius
                val (main, icon) = if (celsius < 0) skies[3] else skies[(abs(lon).toInt() / 60) % 3]
                200 to """{"weather":[{"main":"$main","icon":"$icon"}],"main":{"temp":$temp}}"""
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        return server
    }

    @JvmStatic
    fun main(args: Array<String>) {
        start(args.firstOrNull()?.toIntOrNull() ?: 8099)
        println("weather stand-in on http://127.0.0.1:${args.firstOrNull() ?: 8099}/data/2.5/weather")
    }
}

package cool.fonts.symbol.keyboard.custom.fancy.text.editor.lib_weatherapi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The current-weather answer (OpenWeatherMap's form): the conditions and the main readings. */
@Serializable
data class CurrentDTO(
    val weather: List<WeatherDTO>? = null,
    @SerialName("main") val mainData: MainDTO? = null,
) {
    @Serializable
    data class WeatherDTO(val main: String? = null, val icon: String? = null)

    @Serializable
    data class MainDTO(val temp: Double? = null)
}

/*
 * Holds one displayable weather reading as strings plus its unit system, with three fixed
 * placeholders whose fields each repeat one symbol.
 */
package weather

data class CurrentWeatherData(
    val temp: String,
    val main: String,
    val icon: String,
    val units: Units
) {

    companion object {

        val DASH_PLACEHOLDER = CurrentWeatherData("-", "-", "-", Units.DEFAULT)

        val UNDERSCORE_PLACEHOLDER = CurrentWeatherData("_", "_", "_", Units.DEFAULT)

        val SLASH_PLACEHOLDER = CurrentWeatherData("/", "/", "/", Units.DEFAULT)

    }

}

/*
 * Declares an empty class whose only member is an empty companion object.
 */
package weather

class WeatherClient {

    companion object

}

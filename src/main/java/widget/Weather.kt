/*
 * Holds a weather widget's settings: the ClockLabels fields plus font name, text colour and a
 * Gravity alignment.
 */
package widget

import app.serializers.ClockLabels

data class Weather(
    override val id: String,
    override val name: String,
    override val order: Int,
    override val widgetFolder: String,
    val fontName: String,
    val textColor: String,
    val gravity: Gravity
) : ClockLabels() {

    /**
     * Ends with gravity printed as the enum's name, for example gravity=LEFT.
     */
    override fun toString(): String {
        return "Weather(" +
            "id=$id, " +
            "name=$name, " +
            "order=$order, " +
            "widgetFolder=$widgetFolder, " +
            "fontName=$fontName, " +
            "textColor=$textColor, " +
            "gravity=$gravity" +
            ")"
    }
}

/*
 * Holds a digital clock widget's settings: the ClockLabels fields id, name, order and widget
 * folder, plus font name and text colour.
 */
package widget

import app.serializers.ClockLabels

data class DigitalClock(
    override val id: String,
    override val name: String,
    override val order: Int,
    override val widgetFolder: String,
    val fontName: String,
    val textColor: String
) : ClockLabels() {

    /**
     * Prints all six properties in constructor order.
     */
    override fun toString(): String {
        return "DigitalClock(" +
            "id=$id, " +
            "name=$name, " +
            "order=$order, " +
            "widgetFolder=$widgetFolder, " +
            "fontName=$fontName, " +
            "textColor=${textColor})"
    }

}

/*
 * Holds the settings of an analog clock widget: the id, name, order and folder fields it overrides
 * from ClockLabels, plus font, text colour, dial type and hand pack.
 */
package widget

import app.serializers.ClockLabels

data class AnalogClock(
    override val id: String,
    override val name: String,
    override val order: Int,
    override val widgetFolder: String,
    val fontName: String,
    val textColor: String,
    val dialType: AnalogDialType,
    val handPack: HandPack
) : ClockLabels() {

    /**
     * Lists every constructor property by name, in declaration order.
     */
    override fun toString(): String {
        return "AnalogClock(" +
            "id=$id, " +
            "name=$name, " +
            "order=$order, " +
            "widgetFolder=$widgetFolder, " +
            "fontName=$fontName, " +
            "textColor=$textColor, " +
            "dialType=$dialType, " +
            "handPack=$handPack" +
            ")"
    }
}

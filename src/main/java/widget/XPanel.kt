/*
 * Stores an X-Panel widget's ClockLabels fields alongside its raw parameter string.
 */
package widget

import app.serializers.ClockLabels

/**
 * X-Panel widget; [paramsString] holds its parameters as a string.
 */
data class XPanel(
    override val order: Int,
    override val id: String,
    override val name: String,
    override val widgetFolder: String,
    val paramsString: String
) : ClockLabels() {

    /**
     * Prints id before order although the constructor takes order first, so the output lists
     * fields in the same order as the other widget classes.
     */
    override fun toString(): String {
        return "XPanel(" +
            "id=$id, " +
            "name=$name, " +
            "order=$order, " +
            "widgetFolder=$widgetFolder, " +
            "paramsString=$paramsString" +
            ")"
    }
}

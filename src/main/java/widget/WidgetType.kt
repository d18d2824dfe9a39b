/*
 * Enumerates widget kinds, each with a title resource and an analytics label, and finds a kind by
 * name or by id prefix.
 */
package widget

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

enum class WidgetType(
    val titleResId: Int,
    val analyticName: String
) {
    XPanel(R.string.widgets_refine_type_xpanel, "X-Panel"),
    Weather(R.string.widgets_refine_type_weather, "Weather"),
    DigitalClock(R.string.widgets_refine_type_digital_clock, "Digital Clock"),
    AnalogClock(R.string.widgets_refine_type_analog_clock, "Analog Clock");

    companion object {
        fun fromName(typeName: String?): WidgetType? {
            return entries.find { it.name.equals(typeName, ignoreCase = true) }
        }

        /**
         * Compares against the lowercased entry name plus a slash: "digitalclock/3" gives
         * DigitalClock, while "digital_clock/3" or "xpanel" with no slash gives null.
         */
        fun findByIdPrefix(id: String): WidgetType? {
            return entries.find { id.startsWith(it.name.lowercase() + "/") }
        }
    }
}

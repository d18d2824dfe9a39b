/*
 * Serializable params pairing a type and background string with a Panel, built from JSON text.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
internal data class XPanelParams(
    val type: String,
    val background: String,
    val panel: Panel
) {
    companion object {
        fun fromJson(jsonString: String): XPanelParams {
            // The default Json config throws SerializationException on unknown or missing required
            // keys.
            return Json.decodeFromString(jsonString)
        }
    }
}

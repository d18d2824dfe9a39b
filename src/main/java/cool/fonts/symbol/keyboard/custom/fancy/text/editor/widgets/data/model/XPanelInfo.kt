/*
 * Serializable holder of three strings keyed small, medium and large.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class XPanelInfo(
    val small: String, val medium: String, val large: String
)

/*
 * Serializable model holding a single required name string.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class XWidgetRootInfo(
    val name: String,
)

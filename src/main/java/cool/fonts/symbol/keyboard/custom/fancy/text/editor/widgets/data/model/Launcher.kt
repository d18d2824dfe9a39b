/*
 * Serializable model with optional appId and iconImage strings, each defaulting to null.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("launcher")
data class Launcher(
    val appId: String? = null,
    val iconImage: String? = null
)

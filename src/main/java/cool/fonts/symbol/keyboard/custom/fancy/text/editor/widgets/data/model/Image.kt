/*
 * Serializable model holding two optional strings, on and off, each null when absent.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Image(
    val on: String? = null,

    val off: String? = null
)

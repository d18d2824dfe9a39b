/*
 * Holds optional ring drawing settings that kotlinx.serialization can encode and decode.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so input that omits a key still decodes and leaves that setting
 * null.
 */
@Serializable
data class RingItem(
    val fromValue: Float? = null,
    val lineWidth: Int? = null,
    val rounded: Boolean? = null,
    val backgroundColor: String? = null,
    val fillColor: String? = null
)

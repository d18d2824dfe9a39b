/*
 * Serializable rectangle given by x and y position plus width and height, all floats.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Frame(
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float
)

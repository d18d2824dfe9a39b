/*
 * Immutable display data for one font row, with its selection flag and KeyboardScript layout
 * group.
 */
package ui.fontdressing

import app.keyboard.layout.KeyboardScript

data class FontDressingItemUi(
    val fontId: Int,
    val fontName: String,
    val name: String,
    val nameUi: String,
    val preview: String,
    val isSelected : Boolean,
    val layoutGroup : KeyboardScript
)

/*
 * Refers to an image either by an Int resource value or by a String path, which can be changed
 * after creation.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model

sealed class Image {
    data class Resource(val res: Int) : Image()
    data class Path(var path: String) : Image()
}

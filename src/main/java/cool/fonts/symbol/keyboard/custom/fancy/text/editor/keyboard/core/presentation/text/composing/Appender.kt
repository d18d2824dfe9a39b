/*
 * A serializable composing step tagged "appender" that reports toRead, zero by default, as its
 * read length and turns each character into a one-character string paired with 0, ignoring s.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.composing

import composer.ComposingStep

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("appender")
class Appender : ComposingStep {
    override val name: String = "appender"
    val label: String = "Appender"
    var toRead: Int = 0

    override fun readLength(): Int = toRead

    override fun appendChar(
        s: String,
        char: Char,
    ): Pair<Int, String> = Pair(0, char.toString())
}

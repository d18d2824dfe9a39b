package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key

import kotlinx.serialization.Serializable

/** How the field being typed into wants its text: the key layout varies by it. */
@Serializable
enum class KeyVariation(private val value: Int) {
    ALL(0),
    EMAIL_ADDRESS(1),
    NORMAL(2),
    PASSWORD(3),
    URI(4);

    fun toInt(): Int = value

    companion object {
        fun fromInt(value: Int): KeyVariation = entries.firstOrNull { it.value == value } ?: ALL
    }
}

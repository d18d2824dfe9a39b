package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.keyboard

import app.keyboard.text2.KeyAction
import app.keyboard.text2.KeyEvaluator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.KeyType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A layout key that types one character (its code) or, with a negative code, runs one of the
 * keyboard's actions. Written in the layout files as {"code": 113, "label": "q"}.
 */
@Serializable
@SerialName("text_key")
data class BasicTextKeyData(
    override val type: KeyType = KeyType.CHARACTER,
    override val code: Int = 0,
    override val label: String = "",
    val groupId: Int = 0,
) : KeyAction {

    override fun resolveLayout(keyEvaluator: KeyEvaluator): KeyAction? =
        if (keyEvaluator.isCurrencyKey(this)) keyEvaluator.findCurrency(this) else this

    override fun asString(isForDisplay: Boolean): String = textOf(code, label, isForDisplay)

    override fun getLocalizedName(capitalized: Boolean): String = label

    companion object {
        /** A character key types its code point; an action key types nothing but shows its label. */
        fun textOf(code: Int, label: String, isForDisplay: Boolean): String = when {
            code > 0 && Character.isValidCodePoint(code) -> String(Character.toChars(code))
            isForDisplay -> label
            else -> ""
        }
    }
}

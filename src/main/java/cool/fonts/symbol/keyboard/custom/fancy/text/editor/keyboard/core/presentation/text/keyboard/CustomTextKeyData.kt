package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.keyboard

import app.keyboard.text2.KeyAction
import app.keyboard.text2.KeyEvaluator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.KeyType
import kotlinx.serialization.Serializable

/**
 * A key of a fancy (unicode) font: it keeps the code of the letter it replaces but types and
 * shows the font's glyph text. preview is the glyph shown in the key's popup.
 */
@Serializable
data class CustomTextKeyData(
    override val type: KeyType = KeyType.CHARACTER,
    override val code: Int = 0,
    override val label: String = "",
    val preview: String? = null,
    val groupId: Int = 0,
) : KeyAction {

    override fun resolveLayout(keyEvaluator: KeyEvaluator): KeyAction? = this

    override fun asString(isForDisplay: Boolean): String = label

    override fun getLocalizedName(capitalized: Boolean): String = label
}

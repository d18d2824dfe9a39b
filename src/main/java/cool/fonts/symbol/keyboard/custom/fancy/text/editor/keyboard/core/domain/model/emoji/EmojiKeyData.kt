package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.domain.model.emoji

import app.keyboard.presentation.KeyboardConfig
import app.keyboard.text2.KeyAction
import app.keyboard.text2.KeyEvaluator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.KeyType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.keyboard.BasicTextKeyData

/**
 * One emoji of the emoji keyboard: the text it types, its group id and its variants (skin tones),
 * which its long-press popup offers.
 */
class EmojiKeyData(
    val emoji: String = "",
    val groupId: Int = 0,
    val variants: List<EmojiKeyData> = emptyList(),
) : KeyboardConfig {

    /** The emoji itself, as it is typed and shown. */
    fun label(isForDisplay: Boolean): String = emoji

    /** Types the emoji's text (its first code point as the key code). */
    override fun resolveLayout(keyEvaluator: KeyEvaluator): KeyAction? =
        if (emoji.isEmpty()) null else BasicTextKeyData(KeyType.CHARACTER, emoji.codePointAt(0), emoji, groupId)

    /** The Unicode name of the emoji's first code point, e.g. "GRINNING FACE". */
    override fun getLocalizedName(capitalized: Boolean): String {
        if (emoji.isEmpty()) return ""
        val name = Character.getName(emoji.codePointAt(0)) ?: return emoji
        return if (capitalized) name else name.lowercase()
    }

    companion object {
        val DEFAULT = EmojiKeyData()
    }
}

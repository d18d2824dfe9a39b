/*
 * Keeps a letter key in its stored form unless the evaluator's text flag is set for it. When the
 * flag is set, resolveLayout returns a new BasicTextKeyData with the upper-cased label.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.keyboard

import app.keyboard.text2.KeyAction
import app.keyboard.text2.KeyEvaluator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.KeyType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Locale

/**
 * A letter key that follows caps: computed with caps on, it types and shows the capital letter
 * of the active subtype's language.
 */
@Serializable
@SerialName("auto_text_key")
data class AutoTextKeyData(
    override val type: KeyType = KeyType.CHARACTER,
    override val code: Int = 0,
    override val label: String = "",
    val groupId: Int = 0,
) : KeyAction {

    override fun resolveLayout(keyEvaluator: KeyEvaluator): KeyAction? {
        if (!keyEvaluator.hasTextFlag(this)) return this
        val locale: Locale = keyEvaluator.getSubtype().locale
        // Case mapping follows the subtype's locale, e.g. Turkish maps i to İ rather than I.
        val upper = label.uppercase(locale)
        // Only a one-code-point result gets a new code: ß upper-cases to SS, which is two code
        // points, so the old code stays while the label becomes SS.
        val upperCode = if (upper.codePointCount(0, upper.length) == 1) upper.codePointAt(0) else code
        return BasicTextKeyData(type, upperCode, upper, groupId)
    }

    /**
     * Uses the stored code and label, so before resolving it gives the lower form.
     */
    override fun asString(isForDisplay: Boolean): String = BasicTextKeyData.textOf(code, label, isForDisplay)

    override fun getLocalizedName(capitalized: Boolean): String = label
}

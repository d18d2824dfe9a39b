/*
 * Holds a run of code points typed together. Its code is always -255, and resolving leaves it
 * unchanged whatever the evaluator holds.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.keyboard

import app.keyboard.text2.KeyAction
import app.keyboard.text2.KeyEvaluator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.KeyType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A key that types several characters at once (e.g. ".com"). */
@Serializable
@SerialName("multi_text_key")
data class MultiTextKeyData(
    override val type: KeyType = KeyType.CHARACTER,
    val codePoints: List<Int> = emptyList(),
    override val label: String = "",
    val groupId: Int = 0,
) : KeyAction {

    /** Keys of several characters have no single code: -255 marks them. */
    override val code: Int get() = -255

    override fun resolveLayout(keyEvaluator: KeyEvaluator): KeyAction? = this

    /**
     * Display prefers a non-empty label, while typing always joins the code points, e.g. [46, 99,
     * 111, 109] gives .com; an empty list gives an empty string.
     */
    override fun asString(isForDisplay: Boolean): String =
        if (isForDisplay && label.isNotEmpty()) label
        else codePoints.joinToString("") { String(Character.toChars(it)) }

    override fun getLocalizedName(capitalized: Boolean): String = label
}

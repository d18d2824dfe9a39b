/*
 * Delegates to one of two nested layout keys: typing picks by the evaluator's text flags, naming
 * picks by the caller's capitalized flag.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.keyboard

import app.keyboard.presentation.KeyboardConfig
import app.keyboard.text2.KeyAction
import app.keyboard.text2.KeyEvaluator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A layout key that is one key in lower case and another with caps on. */
@Serializable
@SerialName("case_selector")
data class CaseSelector(
    val lower: KeyboardConfig,
    val upper: KeyboardConfig,
) : KeyboardConfig {
    /**
     * The chosen key resolves with the same evaluator, so a selector nested inside lower or upper
     * is resolved in turn.
     */
    override fun resolveLayout(keyEvaluator: KeyEvaluator): KeyAction? =
        (if (keyEvaluator.hasTextFlags()) upper else lower).resolveLayout(keyEvaluator)

    override fun getLocalizedName(capitalized: Boolean): String =
        (if (capitalized) upper else lower).getLocalizedName(capitalized)
}

/*
 * Resolves a layout key by picking one nested key per field variation, with default standing in
 * for any variation left null; a pick of null resolves to no key.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.keyboard

import app.keyboard.presentation.KeyboardConfig
import app.keyboard.text2.KeyAction
import app.keyboard.text2.KeyEvaluator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.KeyVariation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A layout key that depends on the field typed into (e.g. "@" in e-mail fields, "/" in
 * addresses); default for the variations not given.
 */
@Serializable
@SerialName("variation_selector")
data class VariationSelector(
    val default: KeyboardConfig? = null,
    val email: KeyboardConfig? = null,
    val uri: KeyboardConfig? = null,
    val normal: KeyboardConfig? = null,
    val password: KeyboardConfig? = null,
) : KeyboardConfig {
    /**
     * ALL returns default directly, and the other four fall back to it. The when covers every
     * KeyVariation, so adding a constant needs a branch here.
     */
    private fun select(variation: KeyVariation): KeyboardConfig? = when (variation) {
        KeyVariation.ALL -> default
        KeyVariation.EMAIL_ADDRESS -> email ?: default
        KeyVariation.NORMAL -> normal ?: default
        KeyVariation.PASSWORD -> password ?: default
        KeyVariation.URI -> uri ?: default
    }

    /**
     * Null when neither the variation's key nor default is set, e.g. a selector with only email
     * gives nothing in a password field.
     */
    override fun resolveLayout(keyEvaluator: KeyEvaluator): KeyAction? =
        select(keyEvaluator.keyVariation())?.resolveLayout(keyEvaluator)

    /**
     * The name comes from default, else from normal; with both null it is empty.
     */
    override fun getLocalizedName(capitalized: Boolean): String =
        (default ?: normal)?.getLocalizedName(capitalized).orEmpty()
}

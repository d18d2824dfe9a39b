/*
 * Gives a keyboard's layout action for a KeyEvaluator, possibly null, and its localized name.
 */
package app.keyboard.presentation

import app.keyboard.text2.KeyAction
import app.keyboard.text2.KeyEvaluator

interface KeyboardConfig {
    fun resolveLayout(keyEvaluator: KeyEvaluator): KeyAction?
    fun getLocalizedName(capitalized: Boolean): String
}

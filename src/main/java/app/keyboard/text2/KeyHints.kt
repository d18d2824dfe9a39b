package app.keyboard.text2

import app.keyboard.hint.KeyHintConfig
import app.keyboard.settings.HintPriorityMode

/**
 * The two hints of a key (primaryAction the symbol, secondaryAction the digit) and the one a hint
 * configuration lets it show: the digit when digits are on and the key has one, else the symbol
 * when symbols are on.
 */
class KeyHints(val primaryAction: KeyAction?, val secondaryAction: KeyAction?) {
    class Resolved(val action: KeyAction?)

    fun resolve(config: KeyHintConfig): Resolved = Resolved(
        when {
            config.numberHintMode != HintPriorityMode.DISABLED && secondaryAction != null -> secondaryAction
            config.symbolHintMode != HintPriorityMode.DISABLED -> primaryAction
            else -> null
        }
    )
}

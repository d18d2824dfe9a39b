package app.keyboard.hint

import app.keyboard.settings.HintPriorityMode

/**
 * How a key's hints (the symbol and the digit it shows in its corner) take part in its popup:
 * symbolHintMode for the symbol, numberHintMode for the digit.
 */
data class KeyHintConfig(
    val symbolHintMode: HintPriorityMode,
    val numberHintMode: HintPriorityMode,
) {
    companion object {
        val DEFAULT = KeyHintConfig(HintPriorityMode.ENABLED_ACCENT_PRIORITY, HintPriorityMode.DISABLED)
    }
}

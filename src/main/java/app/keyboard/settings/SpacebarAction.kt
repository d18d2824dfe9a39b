package app.keyboard.settings

/**
 * These variables represent the different switch actions.
 */
internal enum class SpacebarAction {
    SWITCH_TO_EMOJIS,
    SWITCH_LANGUAGE,
    SWITCH_KEYBOARD_APP,
    /**
     * Switches dynamically either the language or to emojis.
     */
    DYNAMIC_SWITCH_LANGUAGE_EMOJIS,
    /**
     * DISABLED is declared last, so adding values before it shifts its ordinal.
     */
    DISABLED,
}

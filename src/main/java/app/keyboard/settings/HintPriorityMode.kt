package app.keyboard.settings

/**
 * These variables represent the different hint priority modes.
 */
enum class HintPriorityMode {
    /**
     * Entry order sets ordinals; DISABLED is ordinal 0, ahead of every enabled mode.
     */
    DISABLED,
    ENABLED_HINT_PRIORITY,
    ENABLED_ACCENT_PRIORITY,
    ENABLED_SMART_PRIORITY,
}

package app.keyboard.settings

/**
 * These variables represent the different suggestions show/disable
 * visibility modes.
 */
internal enum class SuggestionVisibility {
    /**
     * Declaration order fixes ordinals, so add new modes at the end rather than inserting them.
     */
    DYNAMICALLY_SHOW,
    NEVER_SHOW,
    ALWAYS_SHOW,
}

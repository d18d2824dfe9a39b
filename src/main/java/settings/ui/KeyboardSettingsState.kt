/*
 * Snapshot of the keyboard settings screen: the chosen Latin layout name and six on/off feature
 * flags.
 */
package settings.ui

data class KeyboardSettingsState(
    val latinLayoutName: String,
    val vibrationEnabled: Boolean,
    val glideTypingEnabled: Boolean,
    val correctionVariantsEnabled: Boolean,
    val autoCorrectionEnabled: Boolean,
    val nextWordsSuggestionsEnabled: Boolean,
    val autoCapitalizationEnabled: Boolean,
) {

    companion object
}

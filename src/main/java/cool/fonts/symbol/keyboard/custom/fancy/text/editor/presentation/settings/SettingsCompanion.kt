/*
 * Declares an empty class whose only member is an empty, unnamed companion object.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings

class SettingsCompanion {
    companion object
}

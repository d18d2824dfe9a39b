/*
 * Empty class whose only member is an empty companion object.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.sections

class SettingsSectionsHolder {

    companion object

}

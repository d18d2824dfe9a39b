package app.keyboard.buttonpreset

import colorpicker.ThemeColor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentKeyboardThemeEditorKeysBinding

/**
 * Shows the draft's saved text color as the text selector's choice; null (no draft color yet)
 * leaves the selector as it is.
 */
internal fun FragmentKeyboardThemeEditorKeysBinding.applySavedTextColor(color: ThemeColor?) {
    color?.let { selectorTextColor.setInitial(it) }
}

/**
 * Shows the draft's saved keyboard color as the keyboard selector's choice.
 */
internal fun FragmentKeyboardThemeEditorKeysBinding.applySavedKeyboardColor(color: ThemeColor?) {
    color?.let { selectorKeyboardColor.setInitial(it) }
}

/*
 * Groups the ButtonConfig of each special key, each of which may be null, with the main key grid
 * as a list of rows, for one button preset.
 */
package app.keyboard.buttonpreset

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.keyboard.theme.button.ButtonConfig

data class ButtonTemplateConfigUi(
    val backspaceButton: ButtonConfig?,
    val emojiButton: ButtonConfig?,
    val extraSymbolsSetButtons: ButtonConfig?,
    val keyboardButtons: List<List<ButtonConfig>>,
    val nextKeyboardButton: ButtonConfig?,
    val numbersSetButtons: ButtonConfig?,
    val returnButton: ButtonConfig?,
    val shiftButton: ButtonConfig?,
    val spaceButton: ButtonConfig?
)

/*
 * An event whose payload is a KeyboardThemeEditorCropViewModel instance.
 */
package event

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.crop.KeyboardThemeEditorCropViewModel

class ItemClickActionEvent(val value: KeyboardThemeEditorCropViewModel) : Event

/*
 * Holds an in-progress keyboard theme edit; a new draft has no theme or colours, brightness and
 * key transparency at 50, and named default templates.
 */
package app.keyboard.theme5

import colorpicker.ThemeColor
import keyboard.theme.KeyboardUserTheme

data class KeyboardThemeDraft(
    val theme: KeyboardUserTheme? = null,
    val bgBrightness: Int = 50,
    val keyBgTransparency: Int = 50,
    val selectedButtonTemplateId: String = "default 5",
    val selectedAnimationTemplateId: String = "none_animation",
    val textColor: ThemeColor? = null,
    val keyboardColor: ThemeColor? = null,
)

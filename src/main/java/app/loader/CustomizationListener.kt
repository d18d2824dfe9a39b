package app.loader

import keyboard.theme.KeyboardTheme

/**
 * Writes a customized keyboard theme out for the IME.
 */
interface CustomizationListener {

    fun onCustomize(theme: KeyboardTheme): Unit?
}

/*
 * Applies the theme's second-group tint to keys and clears their text resource, secondary label,
 * tooltip, popup characters and content description. isKeyAllowed admits keys only in PHONE,
 * PHONE2 or NUMERIC mode, and only when the active theme has a config. The tablet and phone
 * variants have identical bodies.
 */
package app.keyboard.keystyle

import mode.KeyboardMode
import app.keyboard.text2.Key
import app.keyboard.view.TextKeyboardView
import app.support2.KeyboardComputer

class SecondGroupKeyStyle(
    private val activeTheme: app.keyboard.view.ThemeSource,
    getComputedKeyboard: KeyboardComputer,
    private val keyboardMode: app.keyboard.view.KeyboardModeSource,
    context: android.content.Context
) : keyboard.input.BaseKeyHandler(context) {

    override fun isKeyAllowed(key: Key): Boolean {
        // keyboardMode is invoked on every check, so the result follows the current mode and not
        // the mode at construction.
        return when (keyboardMode()) {
            KeyboardMode.PHONE,
            KeyboardMode.PHONE2,
            KeyboardMode.NUMERIC ->
                (activeTheme.view as TextKeyboardView).themeOf().keyboardTheme?.config != null
            else -> false
        }
    }

    override fun onTabletKey(key: Key) {
        activeTheme()
        val config = (activeTheme.view as TextKeyboardView).themeOf()
            .keyboardTheme?.config

        config?.secondGroupTintColor?.let {
            // parseColor throws IllegalArgumentException for a string it cannot parse; the parsed
            // colour is written to both minWidth and columnIndex.
            val color = android.graphics.Color.parseColor(it)
            key.minWidth = color
            key.columnIndex = color
        }

        // These resets run even when no tint colour is configured, so any values already on the
        // key are dropped.
        key.textResId = 0
        key.secondaryLabel = null
        key.tooltip = null
        key.popupCharacters = null
        key.contentDescription = null
    }

    override fun onPhoneKey(key: Key) {
        activeTheme()
        val config = (activeTheme.view as TextKeyboardView).themeOf()
            .keyboardTheme?.config

        config?.secondGroupTintColor?.let {
            val color = android.graphics.Color.parseColor(it)
            key.minWidth = color
            key.columnIndex = color
        }

        key.textResId = 0
        key.secondaryLabel = null
        key.tooltip = null
        key.popupCharacters = null
        key.contentDescription = null
    }
}

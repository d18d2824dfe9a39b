/*
 * Styles the key whose computed code is -202. It sets the symbols-view label and, when the active
 * theme config has extraSymbolsSetButtons, copies values from that config onto the key and
 * resolves its image names into theme paths. The tablet and phone variants differ only in which
 * background image field they read.
 */
package app.keyboard.keystyle

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

import app.keyboard.text2.Key
import app.keyboard.view.TextKeyboardView

class ExtraSymbolsKeyStyle(
    context: android.content.Context,
    private val activeTheme: app.keyboard.view.ActiveTheme
) : keyboard.input.BaseKeyHandler(context) {

    override fun isKeyAllowed(key: Key): Boolean = key.computedData.code == -202

    override fun onTabletKey(key: Key) {
        // The cast to TextKeyboardView throws ClassCastException if the active view is any other
        // type.
        val theme = (activeTheme.view as TextKeyboardView).themeOf()
        val config = theme.keyboardTheme?.config?.extraSymbolsSetButtons
        // Because of the safe call, the label becomes null when resources is null.
        key.label = resources?.getString(R.string.key__view_symbols)
        if (config != null) {
            key.minWidth = parseTextColor(config)
            config.backgroundLandscapeImageName?.let {
                key.secondaryLabel = resolveThemePath(theme.keyboardTheme, it)
                // textResId is cleared only when a landscape background name exists; otherwise it
                // keeps whatever value the key already had.
                key.textResId = null
            }
            config.iconName?.let { key.contentDescription = resolveThemePath(theme.keyboardTheme, it) }
        }
    }

    override fun onPhoneKey(key: Key) {
        val theme = (activeTheme.view as TextKeyboardView).themeOf()
        val config = theme.keyboardTheme?.config?.extraSymbolsSetButtons
        key.label = resources?.getString(R.string.key__view_symbols)
        if (config != null) {
            key.minWidth = parseTextColor(config)
            config.backgroundImageName?.let {
                key.secondaryLabel = resolveThemePath(theme.keyboardTheme, it)
                // The phone variant does the same, but reads backgroundImageName instead of the
                // landscape field.
                key.textResId = null
            }
            config.iconName?.let { key.contentDescription = resolveThemePath(theme.keyboardTheme, it) }
        }
    }
}

/*
 * Styles the backspace key: it claims keys whose code matches, sets the backspace icon, then, when
 * the active keyboard theme defines a backspace button config, copies minWidth, the config's
 * resolved image paths and the alpha onto the key. The tablet and phone variants differ only in
 * reading the landscape background image names. Both need the active theme's view to be a
 * TextKeyboardView, or the cast throws.
 */
package app.keyboard.keystyle

import android.content.Context
import app.keyboard.view.ActiveTheme
import app.keyboard.view.TextKeyboardView
import app.keyboard.text2.Key
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import keyboard.input.BaseKeyHandler

class BackspaceKeyStyle(
    context: Context,
    private val activeTheme: ActiveTheme
): BaseKeyHandler(context) {
    override fun isKeyAllowed(key: Key): Boolean {
        // backspace key code
        return key.computedData.code == -5
    }

    override fun onTabletKey(key: Key) {
        key.iconRes = R.drawable.ic_backspace
        // With no keyboard theme or no backspace button config the method stops here, so the key
        // keeps only the default icon and its earlier minWidth, paths and alpha.
        val theme = (activeTheme.view as TextKeyboardView).themeOf().keyboardTheme ?: return
        val config = theme.config?.backspaceButton ?: return
        key.minWidth = parseTextColor(config)
        config.backgroundLandscapeImageName?.let {
            key.secondaryLabel = resolveThemePath(theme, it)
            // Each path that is written also clears cachedDrawable, so no drawable cached for the
            // key's earlier paths stays on it.
            key.cachedDrawable = null
        }
        config.backgroundLandscapeImageNameHighlight?.let {
            key.tooltip = resolveThemePath(theme, it)
            key.cachedDrawable = null
        }
        config.iconName?.let {
            key.contentDescription = resolveThemePath(theme, it)
            key.cachedDrawable = null
        }
        config.iconNameHighlight?.let {
            key.popupCharacters = resolveThemePath(theme, it)
            key.cachedDrawable = null
        }
        key.alpha = alphaFor(key).toFloat()
    }

    override fun onPhoneKey(key: Key) {
        key.iconRes = R.drawable.ic_backspace
        val theme = (activeTheme.view as TextKeyboardView).themeOf().keyboardTheme ?: return
        val config = theme.config?.backspaceButton ?: return
        key.minWidth = parseTextColor(config)
        config.backgroundImageName?.let {
            key.secondaryLabel = resolveThemePath(theme, it)
            key.cachedDrawable = null
        }
        config.backgroundImageNameHighlight?.let {
            key.tooltip = resolveThemePath(theme, it)
            key.cachedDrawable = null
        }
        config.iconName?.let {
            key.contentDescription = resolveThemePath(theme, it)
            key.cachedDrawable = null
        }
        config.iconNameHighlight?.let {
            key.popupCharacters = resolveThemePath(theme, it)
            key.cachedDrawable = null
        }
        key.alpha = alphaFor(key).toFloat()
    }
}

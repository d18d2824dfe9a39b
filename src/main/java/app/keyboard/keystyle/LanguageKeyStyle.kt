/*
 * Styles the language switch key: the language icon always, then, only if the theme has a
 * next-keyboard button config, its resolved background and icon paths, minWidth and alpha. Tablets
 * read the landscape background names, phones the plain ones.
 */
package app.keyboard.keystyle

import android.content.Context
import app.keyboard.text2.Key
import app.keyboard.view.ActiveTheme
import app.keyboard.view.TextKeyboardView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import keyboard.input.BaseKeyHandler

class LanguageKeyStyle(
    context: Context,
    private val activeTheme: ActiveTheme
) : BaseKeyHandler(context) {
    override fun isKeyAllowed(key: Key): Boolean {
        // language switch key code
        return key.computedData.code == -210
    }

    override fun onTabletKey(key: Key) {
        key.iconRes = R.drawable.ic_language
        val theme = (activeTheme.view as TextKeyboardView).themeOf().keyboardTheme ?: return
        // A missing theme or next-keyboard button config ends the method right after the icon is
        // set, so no path, minWidth or alpha is written.
        val config = theme.config?.nextKeyboardButton ?: return
        config.backgroundLandscapeImageName?.let {
            key.secondaryLabel = resolveThemePath(theme, it)
        }
        config.backgroundLandscapeImageNameHighlight?.let {
            key.tooltip = resolveThemePath(theme, it)
        }
        config.iconName?.let {
            key.contentDescription = resolveThemePath(theme, it)
        }
        // Unlike the paths, minWidth and alpha are set whenever the config exists, even if none of
        // its image names are present.
        key.minWidth = parseTextColor(config)
        key.alpha = alphaFor(key).toFloat()
    }

    override fun onPhoneKey(key: Key) {
        key.iconRes = R.drawable.ic_language
        val theme = (activeTheme.view as TextKeyboardView).themeOf().keyboardTheme ?: return
        val config = theme.config?.nextKeyboardButton ?: return
        config.backgroundImageName?.let {
            key.secondaryLabel = resolveThemePath(theme, it)
        }
        config.backgroundImageNameHighlight?.let {
            key.tooltip = resolveThemePath(theme, it)
        }
        config.iconName?.let {
            key.contentDescription = resolveThemePath(theme, it)
        }
        key.minWidth = parseTextColor(config)
        key.alpha = alphaFor(key).toFloat()
    }
}

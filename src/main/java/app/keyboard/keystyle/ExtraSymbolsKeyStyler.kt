package app.keyboard.keystyle

import android.content.Context
import app.keyboard.text2.Key
import app.keyboard.view.ActiveTheme
import app.keyboard.view.TextKeyboardView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import keyboard.input.BaseKeyHandler

/**
 * Styles the key with code -201, which shows extra characters. The label always comes from a
 * string resource, so it is set even with no theme.
 */
class ExtraSymbolsKeyStyler(
    context: Context,
    private val activeTheme: ActiveTheme
) : BaseKeyHandler(context) {

    // -201 is the code of the key that shows the extra characters
    override fun isKeyAllowed(key: Key): Boolean =
        key.keyCode.code == -201

    override fun onPhoneKey(key: Key) {
        val themeView = activeTheme.themeView()
        val theme = TextKeyboardView.themeOf(themeView)
        val keyboardTheme = theme.keyboardTheme
        val buttonConfig = keyboardTheme?.config?.extraSymbolsSetButtons
        key.label = getResources()?.getString(R.string.key__view_characters)
        // Without a theme config only the label changes. Colour, background and icon stay as they
        // were.
        if (keyboardTheme == null || buttonConfig == null) return
        key.textColor = parseTextColor(buttonConfig)
        buttonConfig.backgroundImageName?.let { key.backgroundPath = keyboardTheme.resolveThemePath(it) }
        buttonConfig.iconName?.let { key.iconPath = keyboardTheme.resolveThemePath(it) }
    }

    /**
     * Same as onPhoneKey except that the landscape background image is used.
     */
    override fun onTabletKey(key: Key) {
        val themeView = activeTheme.themeView()
        val theme = TextKeyboardView.themeOf(themeView)
        val keyboardTheme = theme.keyboardTheme
        val buttonConfig = keyboardTheme?.config?.extraSymbolsSetButtons
        key.label = getResources()?.getString(R.string.key__view_characters)
        if (keyboardTheme == null || buttonConfig == null) return
        key.textColor = parseTextColor(buttonConfig)
        buttonConfig.backgroundLandscapeImageName?.let { key.backgroundPath = keyboardTheme.resolveThemePath(it) }
        buttonConfig.iconName?.let { key.iconPath = keyboardTheme.resolveThemePath(it) }
    }
}

/*
 * Styles the key with code -201 from the active theme, with a phone and a tablet variant that
 * share one flow. Each handler reads the theme from the current TextKeyboardView and sets the
 * localized label first. Only when the theme has an extra-symbols button config does it copy that
 * config's values onto the key.
 */
package app.keyboard.keystyle

import android.content.Context
import app.keyboard.text2.Key
import app.keyboard.view.ActiveTheme
import app.keyboard.view.TextKeyboardView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import keyboard.input.BaseKeyHandler

class ExtraSymbolsKeyStyler(
    context: Context,
    private val activeTheme: ActiveTheme
) : BaseKeyHandler(context) {

    // -201 is the code of the key that shows the extra characters
    override fun isKeyAllowed(key: Key): Boolean =
        key.computedData.code == -201

    /**
     * The label is set before the null check, so a theme without this button config still gets the
     * localized text and leaves the other key fields untouched. The cast throws if
     * activeTheme.view is not a TextKeyboardView.
     */
    override fun onPhoneKey(key: Key) {
        val themeView = activeTheme.view as TextKeyboardView
        val theme = themeView.themeOf()
        val keyboardTheme = theme.keyboardTheme
        val buttonConfig = keyboardTheme?.config?.extraSymbolsSetButtons
        key.label = resources?.getString(R.string.key__view_characters)
        if (keyboardTheme == null || buttonConfig == null) return
        // minWidth takes whatever parseTextColor derives from the button config.
        key.minWidth = parseTextColor(buttonConfig)
        buttonConfig.backgroundImageName?.let { key.secondaryLabel = resolveThemePath(keyboardTheme, it) }
        buttonConfig.iconName?.let { key.contentDescription = resolveThemePath(keyboardTheme, it) }
    }

    override fun onTabletKey(key: Key) {
        val themeView = activeTheme.view as TextKeyboardView
        val theme = themeView.themeOf()
        val keyboardTheme = theme.keyboardTheme
        val buttonConfig = keyboardTheme?.config?.extraSymbolsSetButtons
        key.label = resources?.getString(R.string.key__view_characters)
        if (keyboardTheme == null || buttonConfig == null) return
        key.minWidth = parseTextColor(buttonConfig)
        // Unlike the phone path, this uses the landscape background name; iconName is the same in
        // both paths.
        buttonConfig.backgroundLandscapeImageName?.let { key.secondaryLabel = resolveThemePath(keyboardTheme, it) }
        buttonConfig.iconName?.let { key.contentDescription = resolveThemePath(keyboardTheme, it) }
    }
}

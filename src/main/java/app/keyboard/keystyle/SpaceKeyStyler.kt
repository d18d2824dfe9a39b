/*
 * Styles the space key (code 32) from the active theme for phone and tablet, which differ only in
 * using the portrait or the landscape background name. Each handler swaps the label in symbols
 * layouts. It fills minWidth from the theme's space button config, or else from the theme's
 * resolved text color, and copies image and icon paths in symbols layouts. It then lets
 * applySpaceIcon add the default space-bar icon. Every read of the layout goes through
 * getKeyboardState, which asks the getter again each time.
 */
package app.keyboard.keystyle

import android.content.Context
import keyboard.state.ComputedKeyboardGetter
import keyboard.state.SpaceLabelProvider
import app.keyboard.text2.Key
import app.keyboard.text2.KeyboardLayout
import app.keyboard.view.ActiveTheme
import app.keyboard.view.TextKeyboardView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import keyboard.input.BaseKeyHandler

class SpaceKeyStyler(
    private val getComputedKeyboard: ComputedKeyboardGetter,
    private val getSpaceLabel: SpaceLabelProvider,
    private val activeTheme: ActiveTheme,
    context: Context
) : BaseKeyHandler(context) {

    // 32 is the code of the space character
    override fun isKeyAllowed(key: Key): Boolean = key.computedData.code == 32

    override fun onPhoneKey(key: Key) {
        val themeView = activeTheme.view as TextKeyboardView
        val theme = themeView.themeOf()
        val keyboardTheme = theme.keyboardTheme
        val spaceButton = keyboardTheme?.config?.spaceButton
        val state = getKeyboardState()
        // The label is replaced before applySpaceThemeColor runs, so the color lookup below is
        // keyed by the new label.
        if (state?.let { isSymbolsLayout(it) } == true) {
            key.label = getSpaceLabel()
        }
        key.minWidth = spaceButton?.let { parseTextColor(it) }
        if (key.minWidth == null) {
            applySpaceThemeColor(key, theme)
        }
        // Without a theme or space config the method ends here but still goes through
        // applySpaceIcon, so an unthemed space key outside symbols layouts can still get
        // ic_space_bar.
        if (keyboardTheme == null || spaceButton == null) {
            applySpaceIcon(key, getKeyboardState())
            return
        }

        // Image and icon paths are copied only in symbols layouts; elsewhere contentDescription
        // keeps whatever it already held, and that decides whether applySpaceIcon adds the icon.
        if (getKeyboardState()?.let { isSymbolsLayout(it) } == true) {
            spaceButton.backgroundImageName?.let { key.secondaryLabel = resolveThemePath(keyboardTheme, it) }
            spaceButton.iconName?.let { key.contentDescription = resolveThemePath(keyboardTheme, it) }
        }
        applySpaceIcon(key, getKeyboardState())
    }

    override fun onTabletKey(key: Key) {
        val themeView = activeTheme.view as TextKeyboardView
        val theme = themeView.themeOf()
        val keyboardTheme = theme.keyboardTheme
        val spaceButton = keyboardTheme?.config?.spaceButton
        val state = getKeyboardState()
        if (state?.let { isSymbolsLayout(it) } == true) {
            key.label = getSpaceLabel()
        }
        key.minWidth = spaceButton?.let { parseTextColor(it) }
        if (key.minWidth == null) {
            applySpaceThemeColor(key, theme)
        }
        if (keyboardTheme == null || spaceButton == null) {
            applySpaceIcon(key, getKeyboardState())
            return
        }

        if (getKeyboardState()?.let { isSymbolsLayout(it) } == true) {
            spaceButton.backgroundLandscapeImageName?.let { key.secondaryLabel = resolveThemePath(keyboardTheme, it) }
            spaceButton.iconName?.let { key.contentDescription = resolveThemePath(keyboardTheme, it) }
        }
        applySpaceIcon(key, getKeyboardState())
    }

    private fun getKeyboardState(): KeyboardLayout? =
        getComputedKeyboard()

    private companion object {
        // These helpers use only their arguments, so both the phone and the tablet path can share
        // them.
        fun applySpaceThemeColor(key: Key, theme: Theme) {
            val textColor = theme.resolve(Theme.ColorKey.textColorKey, key.label).color
            // 0 means no color is set by the theme
            key.minWidth = if (textColor == 0) null else textColor
        }

        // The icon is added only when the layout is known, no contentDescription is set and the
        // layout is not symbols. For example, a non-symbols layout with no contentDescription gets
        // ic_space_bar, while a symbols layout never does.
        fun applySpaceIcon(key: Key, keyboardState: KeyboardLayout?) {
            if (keyboardState == null) return
            if (key.contentDescription != null) return
            if (isSymbolsLayout(keyboardState)) return
            key.iconRes = R.drawable.ic_space_bar
        }
    }
}

package app.keyboard.keystyle

import android.content.Context
import app.keyboard.provider.ComputedKeyboardGetter
import app.keyboard.provider.SpaceLabelProvider
import app.keyboard.text2.Key
import app.keyboard.text2.KeyboardLayout
import app.keyboard.view.ActiveTheme
import app.keyboard.view.TextKeyboardView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import keyboard.input.BaseKeyHandler

/**
 * Styles the space key (code 32) from the active theme's space-button config and falls back to a
 * default space-bar icon.
 */
class SpaceKeyStyler(
    private val getComputedKeyboard: ComputedKeyboardGetter,
    private val getSpaceLabel: SpaceLabelProvider,
    private val activeTheme: ActiveTheme,
    context: Context
) : BaseKeyHandler(context) {

    // 32 is the code of the space character
    override fun isKeyAllowed(key: Key): Boolean = key.keyCode.code == 32

    override fun onPhoneKey(key: Key) {
        val themeView = activeTheme.themeView()
        val theme = TextKeyboardView.themeOf(themeView)
        val keyboardTheme = theme.keyboardTheme
        val spaceButton = keyboardTheme?.config?.spaceButton
        val state = getKeyboardState()
        // The label is set before the colour lookup below, because the theme colour is resolved
        // against key.label.
        if (state?.isSymbolsLayout() == true) {
            key.label = getSpaceLabel()
        }
        // A colour from the space-button config wins. The theme's text colour is used only when
        // there is no config or it yields null.
        key.textColor = spaceButton?.let { parseTextColor(it) }
        if (key.textColor == null) {
            applySpaceThemeColor(key, theme)
        }
        // Without a theme or space config, only the default icon rule applies.
        if (keyboardTheme == null || spaceButton == null) {
            applySpaceIcon(key, getKeyboardState())
            return
        }

        // Theme images are applied only on the symbols layout. On other layouts the default icon
        // is used instead.
        if (getKeyboardState()?.isSymbolsLayout() == true) {
            spaceButton.backgroundImageName?.let { key.backgroundPath = keyboardTheme.resolveThemePath(it) }
            spaceButton.iconName?.let { key.iconPath = keyboardTheme.resolveThemePath(it) }
        }
        applySpaceIcon(key, getKeyboardState())
    }

    /**
     * Same as onPhoneKey except that the landscape background image is used.
     */
    override fun onTabletKey(key: Key) {
        val themeView = activeTheme.themeView()
        val theme = TextKeyboardView.themeOf(themeView)
        val keyboardTheme = theme.keyboardTheme
        val spaceButton = keyboardTheme?.config?.spaceButton
        val state = getKeyboardState()
        if (state?.isSymbolsLayout() == true) {
            key.label = getSpaceLabel()
        }
        key.textColor = spaceButton?.let { parseTextColor(it) }
        if (key.textColor == null) {
            applySpaceThemeColor(key, theme)
        }
        if (keyboardTheme == null || spaceButton == null) {
            applySpaceIcon(key, getKeyboardState())
            return
        }

        if (getKeyboardState()?.isSymbolsLayout() == true) {
            spaceButton.backgroundLandscapeImageName?.let { key.backgroundPath = keyboardTheme.resolveThemePath(it) }
            spaceButton.iconName?.let { key.iconPath = keyboardTheme.resolveThemePath(it) }
        }
        applySpaceIcon(key, getKeyboardState())
    }

    /**
     * Requires the computed keyboard's view to be a TextKeyboardView, otherwise the cast throws.
     * Returns null while no keyboard is current.
     */
    private fun getKeyboardState(): KeyboardLayout? =
        (getComputedKeyboard.view as TextKeyboardView).currentKeyboard

    private companion object {
        fun applySpaceThemeColor(key: Key, theme: Theme) {
            val textColor = theme.resolveColor(Theme.ColorKey.textColorKey, key.label).toColor().argb
            // 0 means no color is set by the theme
            key.textColor = if (textColor == 0) null else textColor
        }

        /**
         * Adds the default icon only when a layout is known, no themed icon path is set and the
         * layout is not symbols.
         */
        fun applySpaceIcon(key: Key, keyboardState: KeyboardLayout?) {
            if (keyboardState == null) return
            if (key.iconPath != null) return
            if (keyboardState.isSymbolsLayout()) return
            key.iconRes = R.drawable.ic_space_bar
        }
    }
}

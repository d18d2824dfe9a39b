/*
 * Styles the second symbols page key: it always sets the label from a string resource, then, only
 * when both the keyboard theme and its extra symbols set button config exist, copies minWidth and
 * the resolved background and icon paths onto the key. Tablets use the landscape background name,
 * phones the plain one.
 */
package app.keyboard.keystyle

import android.content.Context
import app.keyboard.text2.Key
import app.keyboard.view.ActiveTheme
import app.keyboard.view.TextKeyboardView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import keyboard.input.BaseKeyHandler

class SymbolsKeyStyle(
    context: Context,
    private val activeTheme: ActiveTheme
) : BaseKeyHandler(context) {
    override fun isKeyAllowed(key: Key): Boolean {
        // second symbols page key code
        return key.computedData.code == -203
    }

    override fun onTabletKey(key: Key) {

        val theme = (activeTheme.view as TextKeyboardView).themeOf().keyboardTheme
        val extraKey = theme?.config?.extraSymbolsSetButtons
        // Set before the theme check so the label is present even without a theme; if resources is
        // null the label becomes null.
        key.label = resources?.getString(R.string.key__view_symbols2)

        // Both checks are needed because extraKey comes through safe calls and theme is passed to
        // path resolution.
        if (theme != null && extraKey != null) {
            key.minWidth = parseTextColor(extraKey)
            extraKey.backgroundLandscapeImageName?.let {
                key.secondaryLabel = resolveThemePath(theme, it)
            }
            extraKey.iconName?.let {
                key.contentDescription = resolveThemePath(theme, it)
            }
        }
    }

    override fun onPhoneKey(key: Key) {

        val theme = (activeTheme.view as TextKeyboardView).themeOf().keyboardTheme
        val extraKey = theme?.config?.extraSymbolsSetButtons
        key.label = resources?.getString(R.string.key__view_symbols2)

        if (theme != null && extraKey != null) {
            key.minWidth = parseTextColor(extraKey)
            extraKey.backgroundImageName?.let{
                key.secondaryLabel = resolveThemePath(theme, it)
            }
            extraKey.iconName?.let {
                key.contentDescription = resolveThemePath(theme, it)
            }
        }
    }
}

/*
 * Styles the shift key, code -1, according to caps state. It always picks one of three icons and,
 * when the theme has a shiftButton config, resolves a background image path and a content
 * description. capsLock and caps are invoked afresh at each check, in the order each when lists
 * them. The tablet variant reads the landscape image fields; the phone variant reads the fields
 * without Landscape.
 */
package app.keyboard.keystyle

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme

import app.keyboard.text2.Key
import app.keyboard.view.TextKeyboardView

class ShiftKeyStyle(
    private val activeTheme: app.keyboard.view.ActiveTheme,
    private val caps: app.keyboard.view.CapsState,
    private val capsLock: keyboard.state.CapsLockState,
    context: android.content.Context
) : keyboard.input.BaseKeyHandler(context) {

    override fun isKeyAllowed(key: Key): Boolean = key.computedData.code == -1

    override fun onTabletKey(key: Key) {
        val theme = (activeTheme.view as TextKeyboardView).themeOf()
        val config = theme.keyboardTheme?.config?.shiftButton

        key.iconRes = when {
            // Caps lock is tested first, so its icon wins when both states are true.
            capsLock() -> R.drawable.ic_keyboard_capslock
            caps() -> R.drawable.ic_keyboard_caps
            else -> R.drawable.ic_keyboard_shift
        }

        if (theme.keyboardTheme != null && config != null) {
            // Here caps() is tested before capsLock(), unlike the icon and description checks. A
            // missing image name becomes an empty string passed to resolveThemePath.
            key.secondaryLabel = resolveThemePath(theme.keyboardTheme, when {
                caps() -> config.backgroundLandscapeImageNameCaps.orEmpty()
                capsLock() -> config.backgroundLandscapeImageNameHighlight.orEmpty()
                else -> config.backgroundLandscapeImageName.orEmpty()
            })
            key.contentDescription = when {
                // contentDescription ends up null whenever orNull() yields null for the chosen
                // attribute.
                capsLock() -> theme.resolve(Theme.Attr.SHIFT_CAPS_LOCK).orNull()?.text
                caps() -> theme.resolve(Theme.Attr.SHIFT_CAPS).orNull()?.text
                else -> theme.resolve(Theme.Attr.SHIFT).orNull()?.text
            }
        }
    }

    override fun onPhoneKey(key: Key) {
        val theme = (activeTheme.view as TextKeyboardView).themeOf()
        val config = theme.keyboardTheme?.config?.shiftButton

        key.iconRes = when {
            capsLock() -> R.drawable.ic_keyboard_capslock
            caps() -> R.drawable.ic_keyboard_caps
            else -> R.drawable.ic_keyboard_shift
        }

        if (theme.keyboardTheme != null && config != null) {
            key.secondaryLabel = resolveThemePath(theme.keyboardTheme, when {
                // In the phone variant the caps case reads backgroundImageName, the same field as
                // the default case, so only caps lock without caps selects a different image.
                caps() -> config.backgroundImageName.orEmpty()
                capsLock() -> config.backgroundImageNameHighlight.orEmpty()
                else -> config.backgroundImageName.orEmpty()
            })
            key.contentDescription = when {
                capsLock() -> theme.resolve(Theme.Attr.SHIFT_CAPS_LOCK).orNull()?.text
                caps() -> theme.resolve(Theme.Attr.SHIFT_CAPS).orNull()?.text
                else -> theme.resolve(Theme.Attr.SHIFT).orNull()?.text
            }
        }
    }
}

/*
 * Styles the return key from two inputs: the editor's IME options choose the icon, and the active
 * keyboard theme's return button config, when present, supplies resolved image paths, minWidth and
 * alpha. The icon is settled before any theme lookup, so it is applied even with no keyboard
 * theme. Tablet and phone variants differ only in using the landscape background names. The
 * imeOptions provider is invoked on each styling call, so the icon follows the options current at
 * that call.
 */
package app.keyboard.keystyle

import android.content.Context
import app.keyboard.presentation.ImeOptions.ImeAction
import app.keyboard.text2.Key
import app.keyboard.view.ActiveTheme
import app.keyboard.view.TextKeyboardView
import app.keyboard.view.TextKeyboardView.ImeOptionsProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import keyboard.input.BaseKeyHandler

class ReturnKeyStyle(
    private val activeTheme: ActiveTheme,
    private val imeOptions: ImeOptionsProvider,
    context: Context,
) : BaseKeyHandler(context) {
    override fun isKeyAllowed(key: Key): Boolean {
        // return key code
        return key.computedData.code == 10
    }

    override fun onTabletKey(key: Key) {
        var iconResId = R.drawable.ic_arrow_right_alt
        val defaultReturnIcon = R.drawable.ic_keyboard_return
        val theme = (activeTheme.view as TextKeyboardView).themeOf()
        val imeOptionsState = imeOptions.invoke().state
        // The arrow icon set above stays for GO, NEXT and PREVIOUS; for example SEARCH gives
        // ic_keyboard_search and NONE falls back to the plain return icon.
        when (imeOptionsState.imeAction) {
            ImeAction.NONE, ImeAction.UNSPECIFIED -> iconResId = defaultReturnIcon
            ImeAction.GO, ImeAction.NEXT, ImeAction.PREVIOUS -> {}
            ImeAction.SEARCH -> iconResId = R.drawable.ic_keyboard_search
            ImeAction.SEND -> iconResId = R.drawable.ic_send
            ImeAction.DONE -> iconResId = R.drawable.ic_done
        }
        key.iconRes = iconResId
        // this flag forces the plain return icon
        if (imeOptionsState.hasFlag(1099511627776L)) {
            // The flag wins over the action: DONE first picks ic_done, and with the flag set this
            // replaces it with ic_keyboard_return.
            key.iconRes = defaultReturnIcon
        }
        // From here on a missing keyboard theme or return button config only skips the theme
        // styling; the icon chosen above is kept.
        val theme2 = theme.keyboardTheme ?: return
        val config = theme2.config?.returnButton ?: return
        key.minWidth = parseTextColor(config)
        config.backgroundLandscapeImageName?.let {
            key.secondaryLabel = resolveThemePath(theme2, it)
            // Each path written clears cachedDrawable, so no drawable cached for earlier paths
            // stays on the key.
            key.cachedDrawable = null
        }
        config.backgroundLandscapeImageNameHighlight?.let {
            key.tooltip = resolveThemePath(theme2, it)
            key.cachedDrawable = null
        }
        config.iconName?.let {
            key.contentDescription = resolveThemePath(theme2, it)
            key.cachedDrawable = null
        }
        key.alpha = alphaFor(key).toFloat()
    }

    override fun onPhoneKey(key: Key) {
        var iconResId = R.drawable.ic_arrow_right_alt
        val defaultReturnIcon = R.drawable.ic_keyboard_return
        val theme = (activeTheme.view as TextKeyboardView).themeOf()
        val imeOptionsState = imeOptions.invoke().state
        // Same icon choice as the tablet variant; both branches must change together to keep the
        // icons the same on every device type.
        when (imeOptionsState.imeAction) {
            ImeAction.NONE, ImeAction.UNSPECIFIED -> iconResId = defaultReturnIcon
            ImeAction.GO, ImeAction.NEXT, ImeAction.PREVIOUS -> {}
            ImeAction.SEARCH -> iconResId = R.drawable.ic_keyboard_search
            ImeAction.SEND -> iconResId = R.drawable.ic_send
            ImeAction.DONE -> iconResId = R.drawable.ic_done
        }
        key.iconRes = iconResId
        // this flag forces the plain return icon
        if (imeOptionsState.hasFlag(1099511627776L)) {
            key.iconRes = defaultReturnIcon
        }
        val theme2 = theme.keyboardTheme ?: return
        val config = theme2.config?.returnButton ?: return
        key.minWidth = parseTextColor(config)
        config.backgroundImageName?.let {
            key.secondaryLabel = resolveThemePath(theme2, it)
            key.cachedDrawable = null
        }
        config.backgroundImageNameHighlight?.let {
            key.tooltip = resolveThemePath(theme2, it)
            key.cachedDrawable = null
        }
        config.iconName?.let {
            key.contentDescription = resolveThemePath(theme2, it)
            key.cachedDrawable = null
        }
        key.alpha = alphaFor(key).toFloat()
    }
}

/*
 * Sets the hint and label for character and numeric keys, then applies per-button theme config,
 * but only on a symbols layout with a keyboard theme. The hint comes from the hint resolver,
 * falling back to the text source's primary and then secondary action. The key's row is found by
 * label, and a ButtonConfig is chosen by the key's position among the allowed keys of that row.
 * The phone variant also sets the corner value and background colour before any early return.
 */
package app.keyboard.keystyle

import app.keyboard.hint.KeyHintConfig
import keyboard.state.ComputedKeyboardGetter
import app.keyboard.text2.Key
import app.keyboard.text2.KeyboardLayout
import app.keyboard.view.TextKeyboardView

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.keyboard.theme.KeyboardThemeConfig
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.keyboard.theme.button.ButtonConfig
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.KeyType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme

class KeyHintStyle(
    private val keyHintConfiguration: KeyHintConfig,
    private val activeTheme: app.keyboard.view.ActiveTheme,
    private val getComputedKeyboard: ComputedKeyboardGetter,
    context: android.content.Context
) : keyboard.input.BaseKeyHandler(context) {

    override fun isKeyAllowed(key: Key): Boolean {
        val action = key.computedData
        // Character keys qualify except codes 32 and 8204, numeric keys always qualify, and every
        // other type is rejected.
        return (action.type == KeyType.CHARACTER && action.code != 32 && action.code != 8204)
                || action.type == KeyType.NUMERIC
    }

    override fun onTabletKey(key: Key) {
        val theme = (activeTheme.view as TextKeyboardView).themeOf()
        key.hint = key.hintResolver.resolve(keyHintConfiguration).action?.asString(true)
            ?: (key.textSource.primaryAction ?: key.textSource.secondaryAction)?.asString(true)

        key.label = key.computedData.asString(true)

        val layout = getComputedKeyboard()
        val theme2 = theme.keyboardTheme
        // Without a computed layout or a keyboard theme, only the hint and label are set.
        if (layout == null || theme2 == null) return
        val config = theme2.config

        // The per-button styling below is applied only when isSymbolsLayout accepts the layout.
        if (!isSymbolsLayout(layout)) return

        // showsPopupAnimation becomes false for an empty URL list, so it is reset as well as set.
        key.showsPopupAnimation = config.buttonAnimationURLs.isNotEmpty()
        val rowIndex = findRowIndex(key, layout)
        val buttonConfig = if(rowIndex != -1) findButtonConfig(key, layout, config, rowIndex) else null

        if (buttonConfig != null) {
            buttonConfig.popupBackground?.let { key.fontFamily = resolveThemePath(theme2, it) }
            if (buttonConfig.popupTextColor != null) {
                // A non-empty popupTextColor goes through Color.parseColor, which throws
                // IllegalArgumentException on an unknown format. An empty string sets maxWidth to
                // null, and a null colour leaves maxWidth untouched.
                key.maxWidth = buttonConfig.popupTextColor?.takeIf { it.isNotEmpty() }?.let { android.graphics.Color.parseColor(buttonConfig.popupTextColor) }
            }
            buttonConfig.backgroundLandscapeImageName?.let { key.secondaryLabel = resolveThemePath(theme2, it) }
            key.minWidth = parseTextColor(buttonConfig)
        }
    }

    override fun onPhoneKey(key: Key) {
        val theme = (activeTheme.view as TextKeyboardView).themeOf()
        key.hint = key.hintResolver.resolve(keyHintConfiguration).action?.asString(true)
            ?: (key.textSource.primaryAction ?: key.textSource.secondaryAction)?.asString(true)

        key.label = key.computedData.asString(true)

        val layout = getComputedKeyboard()
        val theme2 = theme.keyboardTheme

        // The key's corner radius and background colour are set before the early returns, so they
        // apply on every layout.
        theme2?.config?.keyRoundCornerValue?.let { key.fontSize = it.toFloat() }
        key.textResId = theme.resolve(Theme.Attr.KEY_BACKGROUND).color

        if (layout == null || theme2 == null) return
        val config = theme2.config

        if (!isSymbolsLayout(layout)) return

        key.showsPopupAnimation = config.buttonAnimationURLs.isNotEmpty()
        val rowIndex = findRowIndex(key, layout)
        val buttonConfig = if(rowIndex != -1) findButtonConfig(key, layout, config, rowIndex) else null

        if (buttonConfig != null) {
            buttonConfig.popupBackground?.let { key.fontFamily = resolveThemePath(theme2, it) }
            if (buttonConfig.popupTextColor != null) {
                key.maxWidth = buttonConfig.popupTextColor?.takeIf { it.isNotEmpty() }?.let { android.graphics.Color.parseColor(buttonConfig.popupTextColor) }
            }
            // Unlike the tablet variant, this reads backgroundImageName rather than the landscape
            // field.
            buttonConfig.backgroundImageName?.let { key.secondaryLabel = resolveThemePath(theme2, it) }
            key.minWidth = parseTextColor(buttonConfig)
        }
    }

    private fun findButtonConfig(
        key: Key,
        layout: KeyboardLayout,
        config: KeyboardThemeConfig,
        rowIndex: Int
    ): ButtonConfig? {
        // Returns null when the theme defines fewer button rows than rowIndex needs. rowIndex must
        // also be a valid index into layout.rows, which holds when it comes from findRowIndex on
        // the same layout.
        val rowConfig = config.keyboardButtons.getOrNull(rowIndex) ?: return null
        val row = layout.rows[rowIndex]
        val filtered = row.filter(::isKeyAllowed)

        // Keys are matched by label, so when two allowed keys share a label, both get the first
        // one's position.
        val index = filtered.indexOfFirst { it.label == key.label }
        if (index == -1) return null
        // The row's button configs repeat cyclically over the allowed keys of the row.
        var out = 0
        // Example: with 3 configs and index 4, out steps 1, 2, 0, 1 and picks rowConfig[1], the
        // same as 4 mod 3.
        for (i in 0 until index) {
            out = if (out == rowConfig.size - 1) 0 else out + 1
        }
        return rowConfig[out]
    }

    companion object {
        @JvmStatic
        fun findRowIndex(key: Key, layout: KeyboardLayout): Int {
            // Returns the first row that holds a key with the same label, or -1 if none matches,
            // so a label repeated across rows resolves to the earlier row.
            return layout.rows.indexOfFirst { row -> row.any { it.label == key.label } }
        }
    }
}

/*
 * Styles each key from the current theme as a KeyFilter. isKeyAllowed clears the key's
 * theme-dependent fields, then asks the styling handlers in list order; the first whose handleKey
 * returns true claims the key, and theme values resolved for its kind, pressed state and caps
 * state are written onto it. A key no handler claims is rejected.
 */
package keyboard.hints

import android.content.Context

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeValue

import keyboard.state.CapsLockState
import keyboard.state.ComputedKeyboardGetter
import keyboard.state.SpaceLabelProvider

import app.keyboard.view.ActiveTheme
import app.keyboard.view.CapsLockStateProvider
import app.keyboard.view.CapsState
import app.keyboard.view.TextKeyboardView
import app.keyboard.view.TextKeyboardView.ImeOptionsProvider

import app.keyboard.text2.Key
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.KeyType

import app.keyboard.keystyle.BackspaceKeyStyle
import app.keyboard.keystyle.ExtraSymbolsKeyStyle
import app.keyboard.keystyle.ExtraSymbolsKeyStyler
import app.keyboard.keystyle.KeyHintStyle
import app.keyboard.keystyle.KeyLabelStyle
import app.keyboard.keystyle.LanguageKeyStyle
import app.keyboard.keystyle.ReturnKeyStyle
import app.keyboard.keystyle.ShiftKeyStyle
import app.keyboard.keystyle.SpaceKeyStyler
import app.keyboard.keystyle.SymbolsKeyStyle

import keyboard.input.BaseKeyHandler
import keyboard.input.KeyFilter

import app.keyboard.hint.KeyHintConfig

class KeyThemeApplier(
    keyHintConfiguration: KeyHintConfig,
    val activeTheme: ActiveTheme,
    val capsSpecificTheme: CapsLockStateProvider,
    caps: CapsState,
    capsLock: CapsLockState,
    imeOptions: ImeOptionsProvider,
    getComputedKeyboard: ComputedKeyboardGetter,
    getSpaceLabel: SpaceLabelProvider,
    context: Context
) : KeyFilter {

    /**
     * Order matters: a key goes to the earliest handler accepting it, so KeyHintStyle is asked
     * first and KeyLabelStyle last.
     */
    val keyHintHandlers: List<BaseKeyHandler> = listOf(
        KeyHintStyle(keyHintConfiguration, activeTheme, getComputedKeyboard, context),
        ReturnKeyStyle(activeTheme, imeOptions, context),
        BackspaceKeyStyle(context, activeTheme),
        LanguageKeyStyle(context, activeTheme),
        ShiftKeyStyle(activeTheme, caps, capsLock, context),
        SpaceKeyStyler(getComputedKeyboard, getSpaceLabel, activeTheme, context),
        ExtraSymbolsKeyStyle(context, activeTheme),
        SymbolsKeyStyle(context, activeTheme),
        ExtraSymbolsKeyStyler(context, activeTheme),
        KeyLabelStyle(context, activeTheme)
    )

    override fun isKeyAllowed(key: Key): Boolean {
        // Reset theme-related properties
        key.secondaryLabel = null
        key.tooltip = null
        key.contentDescription = null
        key.popupCharacters = null
        key.letterSpacing = 0f
        key.fontFamily = null
        key.textResId = null
        key.minWidth = null
        key.maxWidth = null

        // The active view is cast to TextKeyboardView, so it must be one; caps is passed to every
        // resolve call except the one for TEXT_SIZE.
        val theme = (activeTheme.view as TextKeyboardView).themeOf()
        val caps = capsSpecificTheme.invoke()

        for (handler in keyHintHandlers) {
            if (handler.handleKey(key)) {
                // Keys of the keyboard's own functions are looked up under the fixed kind "action";
                // other keys under their own name ("enter", "shift", ...), as the theme groups
                // "key:<kind>" are named.
                val kind = if (key.computedData.type == KeyType.FUNCTION || key.computedData.type == KeyType.SYSTEM_GUI) {
                    "action"
                } else {
                    key.computedData.label
                }

                val bg: ThemeValue
                val fg: ThemeValue
                // Pressed slots apply only to a key both pressed and enabled; a pressed but
                // disabled key gets the normal slots.
                if (key.isPressed && key.isEnabled) {
                    bg = theme.resolve(Theme.Slot.PRESSED_BG, kind, caps)
                    fg = theme.resolve(Theme.Slot.PRESSED_TEXT, kind, caps)
                } else {
                    bg = theme.resolve(Theme.Slot.NORMAL_BG, kind, caps)
                    fg = theme.resolve(Theme.Slot.NORMAL_TEXT, kind, caps)
                }

                // Both widths were cleared above, so the theme colors fill them only when the
                // handler call left them null; maxWidth also stays null when a contentDescription
                // was set.
                if (key.maxWidth == null && key.contentDescription == null) {
                    key.maxWidth = bg.color
                }

                if (key.minWidth == null) {
                    key.minWidth = fg.color
                }

                // Falls back to 0f when the theme, its config or the value is missing;
                // backgroundColor then stays null.
                key.fontSize = theme.keyboardTheme?.config?.keyRoundCornerValue?.toFloat() ?: 0f
                key.backgroundColor = theme.keyboardTheme?.config?.keyBgTransparency

                // Anything other than a flag value counts as disabled
                val breathing = theme.resolve(Theme.Slot.ELEVATION_FLAG, kind, caps)
                // An on flag gives 2f, otherwise the 0f from the reset holds.
                key.letterSpacing =
                    if (breathing.isOn) 2f else 0f
                key.textSize = theme.resolve(Theme.Slot.TEXT_SIZE, kind).number
                // Returning here means later handlers never see this key.
                return true
            }
        }
        // A rejected key keeps the fields cleared at the start.
        return false
    }
}

/*
 * Sets each key's label colour from the theme and, for a fixed set of key codes, replaces its
 * label with a string resource or sets a drawable icon. handleKey returns true only when the code
 * matched one of those branches, and false otherwise. isKeyAllowed accepts every key.
 */
package app.keyboard.keystyle

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme

import app.keyboard.text2.Key
import app.keyboard.view.TextKeyboardView

class KeyLabelStyle(
    context: android.content.Context,
    private val activeTheme: app.keyboard.view.ActiveTheme
) : keyboard.input.BaseKeyHandler(context) {

    override fun isKeyAllowed(key: Key): Boolean = true

    override fun handleKey(key: Key): Boolean {
        val action = key.computedData
        val theme = (activeTheme.view as TextKeyboardView).themeOf()
        // A resolved colour of 0 is stored as null, so zero counts as no colour.
        key.minWidth = theme.resolve(Theme.Attr.KEY_LABEL, key.label).color.let {
            if (it == 0) null else it
        }
        // The colour is assigned before the when, so it also applies to keys whose code matches no
        // branch and returns false.
        when (action.code) {
            -202 -> { key.label = resources?.getString(R.string.key__view_symbols); return true }
            -203 -> { key.label = resources?.getString(R.string.key__view_symbols2); return true }
            -212, -201 -> { key.label = resources?.getString(R.string.key__view_characters); return true }
            -204, -205 -> { key.label = resources?.getString(R.string.key__view_numeric); return true }
            -206 -> { key.label = resources?.getString(R.string.key__view_phone); return true }
            -207 -> { key.label = resources?.getString(R.string.key__view_phone2); return true }
            // Codes 44, 59 and 8204 are matched by value alone, so any key carrying them gets
            // these labels.
            44 -> { key.label = resources?.getString(R.string.key__phone_pause); return true }
            59 -> { key.label = resources?.getString(R.string.key__phone_wait); return true }
            8204 -> { key.label = resources?.getString(R.string.key__view_half_space); return true }
            -213 -> { key.iconRes = R.drawable.ic_sentiment_satisfied; return true }
        }
        return false
    }
}

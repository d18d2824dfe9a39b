package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.util

import android.text.InputFilter
import android.text.Spanned

/** Drops the typed characters that match [regex] and tells [onInvalid] that some were dropped. */
class RegexInputFilter(
    private val regex: Regex,
    private val onInvalid: () -> Unit
) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val typed = source.subSequence(start, end).toString()
        if (!regex.containsMatchIn(typed)) return null
        onInvalid()
        return regex.replace(typed, "")
    }
}

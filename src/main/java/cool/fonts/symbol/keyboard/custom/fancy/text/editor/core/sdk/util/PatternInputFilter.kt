package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.util

import android.text.InputFilter
import android.text.Spanned

/**
 * Drops the typed characters that match [pattern] (matched ignoring case when [ignoreCase]) and
 * calls [onRejected] when it drops any, so the screen can say why.
 */
class PatternInputFilter(
    pattern: String,
    ignoreCase: Boolean,
    private val onRejected: () -> Unit
) : InputFilter {

    private val regex = if (ignoreCase) Regex(pattern, RegexOption.IGNORE_CASE) else Regex(pattern)

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val typed = source.subSequence(start, end).toString()
        if (!regex.containsMatchIn(typed)) return null
        onRejected()
        return regex.replace(typed, "")
    }
}

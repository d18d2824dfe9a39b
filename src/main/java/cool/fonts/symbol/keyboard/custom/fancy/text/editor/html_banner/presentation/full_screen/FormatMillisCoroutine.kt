package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import java.util.Date
import java.util.Locale

class FormatMillisCoroutine(
    val ms: Long,
) {
    /**
     * Formatted in UTC, so in any time zone 83456 ms gives "01:23.456"; hours drop out.
     */
    fun run(): String =
        SimpleDateFormat("mm:ss.SSS", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(ms))
}

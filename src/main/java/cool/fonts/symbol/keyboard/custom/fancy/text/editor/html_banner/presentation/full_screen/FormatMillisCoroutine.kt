package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import android.icu.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FormatMillisCoroutine(
    val ms: Long,
) {
    /**
     * In whole-hour time zones, 83456 ms gives "01:23.456"; hours drop out.
     */
    fun run(): String =
        SimpleDateFormat("mm:ss.SSS", Locale.getDefault()).format(Date(ms))
}

/*
 * Formats milliseconds as minutes, seconds and millis in UTC, so 83456 gives 01:23.456, and whole
 * hours are dropped.
 */
package app.garmelix.dialog

import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import java.util.Date
import java.util.Locale

class FormatMillisecondsCoroutine(
    val millis: Long
) {

    suspend operator fun invoke(): String {
        return SimpleDateFormat("mm:ss.SSS", Locale.getDefault())
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(millis))
    }
}

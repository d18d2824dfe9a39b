package app.banner3

import android.os.LocaleList

object UrlUtils {
    /**
     * Appends the device's preferred language tag as a `lang` query parameter;
     * returns an empty string for a null or empty url.
     */
    fun appendLanguageQuery(url: String?): String {
        if (url.isNullOrEmpty()) {
            return ""
        }

        // Takes the first adjusted default locale, e.g. "en-US" gives "?lang=en-US".
        val languageTag = LocaleList.getAdjustedDefault()[0].toLanguageTag()
        return "$url${if (url.contains('?')) "&" else "?"}lang=$languageTag"
    }
}

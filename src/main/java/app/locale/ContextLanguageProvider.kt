/*
 * Resolves the active language code and logs it before returning it, preferring the app-specific
 * locale list and using the system list only when the app list is empty.
 */
package app.locale

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.LocaleManagerCompat
import logging.AppLogger
import java.util.Locale

class ContextLanguageProvider(
    private val context: Context
) : LanguageProvider {

    override fun getLanguageCode(): String {
        val systemLocales = LocaleManagerCompat.getSystemLocales(context)
        val appLocales = AppCompatDelegate.getApplicationLocales()

        // App-specific locales take precedence over the system ones
        val languageCode = if (appLocales.isEmpty) {
            // A null first entry falls back to the JVM default locale's language, so the method
            // always returns a non-null code.
            systemLocales[0]?.language ?: Locale.getDefault().language
        } else {
            appLocales[0]?.language ?: Locale.getDefault().language
        }
        AppLogger.d(languageCode)
        return languageCode

    }
}

/*
 * Lists language codes, putting the app-specific locale first and then the system locales, with no
 * duplicates.
 */
package app.device

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.LocaleManagerCompat
import java.util.Locale

class SystemLocaleLanguageProvider(private val context: Context) : LocaleLanguageProvider {
    override fun getLanguages(): List<String> {
        val systemLocales = LocaleManagerCompat.getSystemLocales(context)
        val appLocales = AppCompatDelegate.getApplicationLocales()
        val languages = mutableSetOf<String>()
        // The app-specific locale comes first, followed by the system locales
        if (!appLocales.isEmpty) languages.add(appLocales.get(0)!!.language)
        for (i in 0 until systemLocales.size()) {
            // A null system entry falls back to the default locale's language.
            languages.add(systemLocales.get(i)?.language ?: Locale.getDefault().language)
        }
        return languages.toList()
    }
}

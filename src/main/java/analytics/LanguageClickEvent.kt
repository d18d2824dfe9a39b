package analytics

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

/** A tap on a language row of the keyboard settings (KeyboardSettingsLanguagesFragment); sent to Amplitude with the language id. */
class LanguageClickEvent(languageId: String) : ExtendedSourceHolder {

    val params: Map<String, String> = mapOf("language" to languageId)

    override fun getSource2() = AnalyticsEvent("keyboard_settings_languages_tapped").apply {
        addTracker(AnalyticsProvider.AMPLITUDE)
        for ((key, value) in params) putProperty(key, value, AnalyticsProvider.AMPLITUDE)
    }
}

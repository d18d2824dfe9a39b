/*
 * Builds the keyboard_theme_selected event for Amplitude in two forms. The source property sends
 * only the theme id. getSource2 also sends the status.
 */
package app.analytics.events7

import app.analytics5.AnalyticsEvent
import app.analytics4.AnalyticsProvider
import app.theme.source.ExtendedSourceHolder
import app.theme.source.SourceHolder
import app.theme.source.SourceOwner

class KeyboardThemeSelectedEvent(
    themeId: String,
    status: String
) : ExtendedSourceHolder, SourceOwner, SourceHolder {
    /**
     * This map is read by getSource2. The capitalised Status key is sent exactly as written.
     */
    private val themeParams = mapOf(
        "keyboard_theme_id" to themeId,
        "Status" to status
    )
    /**
     * This map is read by the source getter, which leaves status out.
     */
    private val paramsMap = mapOf(
        "keyboard_theme_id" to themeId
    )
    /**
     * This is a getter, so each read builds a new event.
     */
    override val source: AnalyticsEvent
        get() = AnalyticsEvent(eventName = "keyboard_theme_selected").apply {
            addTracker(AnalyticsProvider.AMPLITUDE)
            paramsMap.forEach { putProperty(it.key, it.value, AnalyticsProvider.AMPLITUDE) }
        }
    override fun getSource2() = AnalyticsEvent(eventName = "keyboard_theme_selected").apply {
        addTracker(AnalyticsProvider.AMPLITUDE)
        themeParams.forEach { putProperty(it.key, it.value, AnalyticsProvider.AMPLITUDE) }
    }
}

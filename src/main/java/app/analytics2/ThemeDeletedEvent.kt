/*
 * Builds Amplitude events for a deleted keyboard theme under "keyboard_theme_deleted". The
 * `source` getter carries the remaining theme count as "keyboard_themes", while getSource2 returns
 * the same event name with its tracker but no properties.
 */
package app.analytics2

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder
import app.theme.source.SourceOwner

class ThemeDeletedEvent(
    userThemesCount: String
): ExtendedSourceHolder, SourceOwner {

    private val themeProperties = mapOf(
        "keyboard_themes" to userThemesCount
    )

    /**
     * A fresh event is built on every read, and each property is tagged for the Amplitude tracker
     * only.
     */
    override val source: AnalyticsEvent get() {
        val eventName = "keyboard_theme_deleted"
        val analyticsEvent = AnalyticsEvent(eventName)
        analyticsEvent.addTracker(AnalyticsProvider.AMPLITUDE)
        themeProperties.forEach { analyticsEvent.putProperty(it.key, it.value, AnalyticsProvider.AMPLITUDE)}
        return analyticsEvent
    }

    override fun getSource2(): AnalyticsEvent {
        val eventName = "keyboard_theme_deleted"
        val analyticsEvent = AnalyticsEvent(eventName)
        analyticsEvent.addTracker(AnalyticsProvider.AMPLITUDE)
        return analyticsEvent
    }
}

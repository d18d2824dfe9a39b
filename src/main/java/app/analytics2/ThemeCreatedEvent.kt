/*
 * Builds Amplitude analytics events for a newly created keyboard theme under
 * "keyboard_theme_created". The constructor strings are split into two fixed maps. The `source`
 * getter attaches only the theme count as "keyboard_themes", while getSource2 attaches the four
 * appearance fields, so callers choose which property set they get.
 */
package app.analytics2

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder
import app.theme.source.SourceHolder
import app.theme.source.SourceOwner

class ThemeCreatedEvent(
    keys: String,
    effects: String,
    textColor: String,
    backgroundBrightness: String,
    userThemesCount: String
): ExtendedSourceHolder, SourceHolder, SourceOwner {


    /**
     * These values are keyed by snake_case property names and are read only by getSource2.
     */
    private val themeFields = mapOf(
        "keys" to keys,
        "effects" to effects,
        "text_color" to textColor,
        "background_brightness" to backgroundBrightness
    )

    private val themeProperties = mapOf(
        "keyboard_themes" to userThemesCount
    )

    /**
     * A new event is built on every read, so repeated reads never share or accumulate properties.
     */
    override val source: AnalyticsEvent get() {
        val eventName = "keyboard_theme_created"
        val analyticsEvent = AnalyticsEvent(eventName)
        analyticsEvent.addTracker(AnalyticsProvider.AMPLITUDE)
        themeProperties.forEach { analyticsEvent.putProperty(it.key, it.value, AnalyticsProvider.AMPLITUDE)}
        return analyticsEvent
    }

    override fun getSource2(): AnalyticsEvent {
        val eventName = "keyboard_theme_created"
        val analyticsEvent = AnalyticsEvent(eventName)
        analyticsEvent.addTracker(AnalyticsProvider.AMPLITUDE)
        themeFields.forEach { analyticsEvent.putProperty(it.key, it.value, AnalyticsProvider.AMPLITUDE)}
        return analyticsEvent
    }

}

/*
 * Builds the keyboard_theme_successfully_applied event for Amplitude with the theme id. It does
 * this through two entry points: the source property and getSource2. They read from two maps whose
 * content is identical.
 */
package app.analytics.events7

import app.analytics5.AnalyticsEvent
import app.analytics4.AnalyticsProvider
import app.theme.source.ExtendedSourceHolder
import app.theme.source.SourceHolder
import app.theme.source.SourceOwner

class KeyboardThemeAppliedEvent(themeId: String) : ExtendedSourceHolder, SourceOwner, SourceHolder {
    private val successParams = mapOf(
        "keyboard_theme_id" to themeId
    )
    private val applyParams = mapOf(
        "keyboard_theme_id" to themeId
    )
    /**
     * This is a getter, so each read builds a new event.
     */
    override val source: AnalyticsEvent
        get() = AnalyticsEvent(eventName = "keyboard_theme_successfully_applied").apply {
            addTracker(AnalyticsProvider.AMPLITUDE)
            // Each map entry becomes a property limited to the Amplitude tracker.
            applyParams.forEach { putProperty(it.key, it.value, AnalyticsProvider.AMPLITUDE) }
        }
    override fun getSource2() = AnalyticsEvent(eventName = "keyboard_theme_successfully_applied").apply {
        addTracker(AnalyticsProvider.AMPLITUDE)
        successParams.forEach { putProperty(it.key, it.value, AnalyticsProvider.AMPLITUDE) }
    }
}

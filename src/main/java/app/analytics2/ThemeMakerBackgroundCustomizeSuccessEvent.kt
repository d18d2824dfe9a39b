/*
 * Builds an Amplitude event for a successful background customization in the theme maker. The
 * GestureMode's sourceName is captured once at construction under "customized", and getSource2
 * attaches that single property to a fresh event on each call.
 */
package app.analytics2

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder
import app.theme.source.GestureMode
import app.theme.source.SourceHolder

class ThemeMakerBackgroundCustomizeSuccessEvent(
   customized: GestureMode
): ExtendedSourceHolder, SourceHolder {

    private val properties = mapOf(
        "customized" to customized.sourceName
    )

    private val eventName = "keyboard_theme_maker_background_customize_success"

    override fun getSource2(): AnalyticsEvent {
        val analyticsEvent = AnalyticsEvent(eventName)
        analyticsEvent.addTracker(AnalyticsProvider.AMPLITUDE)
        properties.forEach { analyticsEvent.putProperty(it.key, it.value, AnalyticsProvider.AMPLITUDE) }
        return analyticsEvent
    }
}

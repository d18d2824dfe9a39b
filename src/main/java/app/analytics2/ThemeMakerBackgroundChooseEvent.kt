/*
 * Builds an Amplitude event for the background a user picked in the theme maker, along with where
 * it came from. The ImageSource is reduced to its sourceName once at construction, so every
 * getSource2 call reuses the same two properties.
 */
package app.analytics2

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder
import app.theme.source.ImageSource
import app.theme.source.SourceHolder

class ThemeMakerBackgroundChooseEvent(
    from: ImageSource,
    id: String
): ExtendedSourceHolder, SourceHolder {

    private val properties = mapOf(
        "from"  to from.sourceName,
        "id" to id
    )

    private val eventName = "keyboard_theme_maker_background_choose"

    /**
     * Each call returns a new event carrying "from" and "id".
     */
    override fun getSource2(): AnalyticsEvent {
        val analyticsEvent = AnalyticsEvent(eventName)
        analyticsEvent.addTracker(AnalyticsProvider.AMPLITUDE)
        properties.forEach { analyticsEvent.putProperty(it.key, it.value, AnalyticsProvider.AMPLITUDE) }
        return analyticsEvent
    }


}

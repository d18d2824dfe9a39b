/*
 * Creates a keyboard_theme_btn_tapped analytics event with no properties, sent only to the
 * Amplitude tracker.
 */
package app.analytics.events7

import app.analytics5.AnalyticsEvent
import app.analytics4.AnalyticsProvider
import app.theme.source.ExtendedSourceHolder

class KeyboardThemeButtonTappedEvent : ExtendedSourceHolder {
    override fun getSource2() = AnalyticsEvent(eventName = "keyboard_theme_btn_tapped"
    ).apply {
        addTracker(AnalyticsProvider.AMPLITUDE)
    }
}

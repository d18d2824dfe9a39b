/*
 * Builds an Amplitude event with no properties for a tap on the theme maker's keys-adjust segment,
 * creating a new event on each call.
 */
package app.analytics2

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

class ThemeMakerKeysAdjustSegmentTapEvent: ExtendedSourceHolder {

    override fun getSource2(): AnalyticsEvent {
        val eventName = "keyboard_theme_maker_keys_adjust_segment_tap"
        val analyticsEvent = AnalyticsEvent(eventName)
        analyticsEvent.addTracker(AnalyticsProvider.AMPLITUDE)
        return analyticsEvent
    }
}

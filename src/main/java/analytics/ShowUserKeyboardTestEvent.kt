/*
 * Builds an analytics event named show_user_keyboard_test, with no properties, sent only to the
 * Amplitude tracker.
 */
package analytics

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

class ShowUserKeyboardTestEvent : ExtendedSourceHolder {
    override fun getSource2() = AnalyticsEvent("show_user_keyboard_test").apply {
        addTracker(AnalyticsProvider.AMPLITUDE)
    }
}

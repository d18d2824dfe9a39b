package tracking

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

/**
 * Sent when a keyboard theme is to be applied while the keyboard is not yet enabled (the setup
 * screen opens next); the name alone identifies it, sent only to Amplitude.
 */
class ApplyKeyboard : ExtendedSourceHolder {

    override fun getSource2(): AnalyticsEvent {
        val analyticsEvent = AnalyticsEvent("apply_keyboard")
        analyticsEvent.addTracker(AnalyticsProvider.AMPLITUDE)
        return analyticsEvent
    }
}

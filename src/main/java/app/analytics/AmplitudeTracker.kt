/*
 * Forwards events to Amplitude: trackEvent sends the event name with its Amplitude-tagged
 * properties, and trackUserProperty sets those properties on the user through one Identify call.
 * Each tracker builds its own Amplitude client from the application context.
 */
package app.analytics

import analytics4.Analytics
import analytics5.AnalyticsTracker
import android.app.Application
import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.amplitude.core.events.Identify

/**
 * Sends events and user properties to Amplitude (the properties tagged for AMPLITUDE only).
 */
internal class AmplitudeTracker(application: Application, val analytics: Analytics) : AnalyticsTracker {

    val amplitude = Amplitude(Configuration(API_KEY, application.applicationContext))

    override fun trackEvent(event: AnalyticsEvent) {
        amplitude.track(event.eventName, event.getPropertiesFor(AnalyticsProvider.AMPLITUDE))
    }

    override fun trackUserProperty(event: AnalyticsEvent) {
        val identify = Identify()
        // Each property is set in turn; an event with no Amplitude properties still calls identify
        // with an empty Identify.
        event.getPropertiesFor(AnalyticsProvider.AMPLITUDE).forEach { (name, value) -> identify.set(name, value) }
        amplitude.identify(identify)
    }

    private companion object {
        const val API_KEY = "YOUR_AMPLITUDE_API_KEY"
    }
}

/*
 * Wraps the first interstitial value string in an Amplitude-only event whose single property key
 * equals the event name; source builds a new event on each read.
 */
package analytics3

import app.analytics4.AnalyticsProvider.AMPLITUDE
import app.analytics5.AnalyticsEvent
import app.theme.source.SourceOwner

internal class FirstInterstitialValueProperty(
    private val firstInterstitialValue: String
) : SourceOwner {
    override val source: AnalyticsEvent get() =
        AnalyticsEvent("first_interstitial_value_property").also {
            it.addTracker(AMPLITUDE)
            it.putProperty("first_interstitial_value_property", firstInterstitialValue, AMPLITUDE)
        }
}

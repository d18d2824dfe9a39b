/*
 * Wraps the did-finish-launching interstitial setting string as an Amplitude-only event whose one
 * property key matches the event name; each read of source builds a new event.
 */
package analytics3

import app.analytics4.AnalyticsProvider.AMPLITUDE
import app.analytics5.AnalyticsEvent
import app.theme.source.SourceOwner

internal class InterstitialDidFinishLaunchingProperty(
    private val interstitialDidFinishLaunching: String
) : SourceOwner {
    override val source: AnalyticsEvent get() =
        AnalyticsEvent("interstitial_ad_didfinishlaunching").also {
            it.addTracker(AMPLITUDE)
            it.putProperty("interstitial_ad_didfinishlaunching", interstitialDidFinishLaunching, AMPLITUDE)
        }
}

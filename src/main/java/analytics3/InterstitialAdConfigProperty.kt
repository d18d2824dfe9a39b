/*
 * Wraps an interstitial ad config string as an Amplitude-only interstitial_ad_config event with a
 * same-named property, built anew on each read of source.
 */
package analytics3

import app.analytics4.AnalyticsProvider.AMPLITUDE
import app.analytics5.AnalyticsEvent
import app.theme.source.SourceOwner

internal class InterstitialAdConfigProperty(
    private val interstitialAdConfig: String
) : SourceOwner {
    override val source: AnalyticsEvent get() =
        AnalyticsEvent("interstitial_ad_config").also {
            it.addTracker(AMPLITUDE)
            it.putProperty("interstitial_ad_config", interstitialAdConfig, AMPLITUDE)
        }
}

/*
 * Turns one banner impression into a "banner_shown" analytics event whose properties come from the
 * banner id and placement given to the constructor.
 */
package analytics.banner

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder
import app.theme.source.SourceHolder

class BannerShownEvent(bannerId: String, placement: String) : ExtendedSourceHolder, SourceHolder {

    val params: Map<String, String> = mapOf(
        "banner_id" to bannerId,
        "placement" to placement
    )

    override fun getSource2(): AnalyticsEvent = AnalyticsEvent("banner_shown").apply {
            addTracker(AnalyticsProvider.AMPLITUDE)
            // Each map entry becomes a property routed to Amplitude, the only tracker added above.
            for ((key, value) in params) {
                putProperty(key, value, AnalyticsProvider.AMPLITUDE)
            }
        }
}

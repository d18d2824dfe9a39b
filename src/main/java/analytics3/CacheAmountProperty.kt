/*
 * Wraps a cache amount string as an Amplitude-only cache_amount event with one property of the
 * same name, rebuilt on each read of source.
 */
package analytics3

import app.analytics4.AnalyticsProvider.AMPLITUDE
import app.analytics5.AnalyticsEvent
import app.theme.source.SourceOwner

class CacheAmountProperty(
    private val cacheAmount: String
) : SourceOwner {
    override val source: AnalyticsEvent get() =
        AnalyticsEvent("cache_amount").also {
            it.addTracker(AMPLITUDE)
            it.putProperty("cache_amount", cacheAmount, AMPLITUDE)
        }
}

/*
 * Wraps the watched reward count, already a string, as an Amplitude-only event with a same-named
 * property, rebuilt on each read of source.
 */
package analytics3

import app.analytics4.AnalyticsProvider.AMPLITUDE
import app.analytics5.AnalyticsEvent
import app.theme.source.SourceOwner

internal class WatchedRewardCountProperty(
    private val watchedRewardCount: String
) : SourceOwner {
    override val source: AnalyticsEvent get() =
        AnalyticsEvent("watched_reward_count").also {
            it.addTracker(AMPLITUDE)
            it.putProperty("watched_reward_count", watchedRewardCount, AMPLITUDE)
        }
}

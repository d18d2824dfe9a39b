/*
 * Builds the analytics event sent when a reward is earned, carrying the reward value and a fixed
 * USD currency code, and sends it only to the Firebase tracker. Equality, hashing and text all
 * depend on the value alone.
 */
package app.analytics.events5

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

/**
 * Event that fires when a reward was earned
 * @param rewardValue - reward value
 */
internal class RewardGrantedEvent(
    private val rewardValue: Double
) : ExtendedSourceHolder {

    override fun getSource2(): AnalyticsEvent {
        val currencyCode = "USD"
        val reward = AnalyticsEvent("ad_reward_granted")
            .addTracker(AnalyticsProvider.FIREBASE)
            .putProperty("currency", currencyCode, AnalyticsProvider.FIREBASE)
            .putProperty("value", rewardValue.toString(), AnalyticsProvider.FIREBASE)
        return reward
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RewardGrantedEvent) return false
        // compareTo counts two NaN values as equal and tells 0.0 from -0.0, which matches the
        // bit-based Double hash below.
        return rewardValue.compareTo(other.rewardValue) == 0
    }

    override fun hashCode(): Int {
        return rewardValue.hashCode() * 31 + "USD".hashCode()
    }

    override fun toString(): String {
        return "Event name = \"ad_reward_granted\", Properties: value = $rewardValue, currency = \"USD\""
    }
}

/*
 * Builds Amplitude-only analytics events for a completed purchase. Both accessors use the same
 * event name but carry different properties: source sends the subscription status, while
 * getSource2 sends banner, product and placement. Each access creates a fresh AnalyticsEvent.
 */
package purchase.events

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder
import app.theme.source.SourceHolder
import app.theme.source.SourceOwner

class PurchaseSuccessEvent(
    bannerId: String,
    productId: String,
    subscriptionStatus: String,
    placement: String,
) : SourceHolder, ExtendedSourceHolder, SourceOwner {
    /**
     * Properties attached only by getSource2.
     */
    val eventProperties = mapOf(
        "banner_id" to bannerId,
        "product_id" to productId,
        "placement" to placement
    )
    /**
     * Its single property is attached only by source.
     */
    val subscriptionProperties = mapOf(
        "subscription_active" to subscriptionStatus
    )

    /**
     * A getter, so each read builds a new event instead of reusing one.
     */
    override val source: AnalyticsEvent
        get() = AnalyticsEvent("purchase_successfull").apply {
            addTracker(AnalyticsProvider.AMPLITUDE)
            subscriptionProperties.forEach { (key, value) ->
                putProperty(key, value, AnalyticsProvider.AMPLITUDE)
            }
        }
    override fun getSource2(): AnalyticsEvent = AnalyticsEvent("purchase_successfull").apply {
            addTracker(AnalyticsProvider.AMPLITUDE)
            eventProperties.forEach { (key, value) ->
                putProperty(key, value, AnalyticsProvider.AMPLITUDE)
            }
        }
}

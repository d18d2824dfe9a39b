/*
 * Builds an Amplitude-only analytics event for a restored purchase, with the product id as its
 * only property.
 */
package purchase.events

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder
import app.theme.source.SourceHolder

class RestorePurchaseEvent(
    productId: String,
): SourceHolder, ExtendedSourceHolder {
    val productProperties = mapOf(
        "product_id" to productId
    )
    override fun getSource2(): AnalyticsEvent = AnalyticsEvent(eventName).apply {
            addTracker(AnalyticsProvider.AMPLITUDE)
            productProperties.forEach { (key, value) ->
                putProperty(key, value, AnalyticsProvider.AMPLITUDE)
            }
        }
    /**
     * Declared after getSource2 but read only when that method is called, after construction has
     * set it.
     */
    val eventName = "restore_purchase_successfull"
}

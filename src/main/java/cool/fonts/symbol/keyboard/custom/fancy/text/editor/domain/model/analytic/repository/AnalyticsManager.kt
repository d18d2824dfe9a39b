package cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository

import analytics4.Analytics
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.event.purchase.PurchaseEvent

/**
 * The analytics entry the screens' view models are handed; the Analytics single
 * (analytics5.AnalyticsManager) implements it. Events go to the trackers the event names.
 */
interface AnalyticsManager : Analytics {

    // Analytics.setUserProperty is the implementation's per-tracker trackEvent path.
    fun trackEvent(event: AnalyticsEvent) = setUserProperty(event)

    fun logEvent(event: AnalyticsEvent) = setUserProperty(event)

    fun logEvent(event: ExtendedSourceHolder) = setUserProperty(event.getSource2())

    // The purchase goes out as the app's purchase event (AppsFlyer all_subs, Firebase purchase).
    fun logEvent(event: PurchaseEvent) = logEvent2(
        purchase.events.PurchaseEvent(event.productId, event.purchaseType, event.price, event.currencyCode, null)
    )

    // Analytics.trackScreen is the implementation's trackUserProperty path (user properties).
    fun logEventToAll(event: AnalyticsEvent) = trackScreen(event)
}

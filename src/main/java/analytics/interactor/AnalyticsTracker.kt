/*
 * Declares the analytics sink for purchase events, errors with string parameters, ad revenue, user
 * properties and user segments. The two default members send an ExtendedSourceHolder on to
 * setUserSegment, so implementers supply only the five abstract members.
 */
package analytics.interactor

import app.analytics.events5.AdRevenueEvent
import app.theme.source.ExtendedSourceHolder
import app.theme.source.SourceOwner
import purchase.events.PurchaseEvent

interface AnalyticsTracker {
    /**
     * Kotlin picks an overload by the argument's static type, so a PurchaseEvent reaches this
     * abstract method while an ExtendedSourceHolder reaches the default overload below.
     */
    fun logEvent(event: PurchaseEvent)

    fun recordError(throwable: Throwable, params: Map<String, String>)

    fun logAdEvent(event: AdRevenueEvent)

    fun setUserProperty(property: SourceOwner)

    fun setUserSegment(segment: ExtendedSourceHolder)

    /**
     * Callers send an event as logEvent(event) or track(event): both go through setUserSegment.
     */
    fun logEvent(event: ExtendedSourceHolder) = setUserSegment(event)

    fun track(event: ExtendedSourceHolder) = setUserSegment(event)
}
